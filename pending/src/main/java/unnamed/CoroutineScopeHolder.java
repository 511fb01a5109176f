/*
 * Adds no members of its own to ScopeOwner.
 */
package unnamed;

public interface CoroutineScopeHolder extends ScopeOwner {
}
