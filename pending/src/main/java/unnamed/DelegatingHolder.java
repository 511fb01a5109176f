/*
 * Modifier node that keeps one mutable delegate reference.
 */
package unnamed;

public final class DelegatingHolder extends DelegatingModifierNode implements ModifierHolder {
    public ModifierDelegate delegate;
}
