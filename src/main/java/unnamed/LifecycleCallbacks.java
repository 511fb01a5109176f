/*
 * Receives paired start and stop notifications that take no arguments.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onStart();

    void onStop();
}
