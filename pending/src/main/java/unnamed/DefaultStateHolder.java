/*
 * Concrete StateBase subclass that adds no members of its own.
 */
package unnamed;

public final class DefaultStateHolder extends StateBase {
}
