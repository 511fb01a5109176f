/*
 * Implements CallbackListener and adds no members of its own.
 */
package unnamed;

public final class NoOpListener implements CallbackListener {
}
