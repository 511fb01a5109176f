/*
 * A callback interface with one method, onReady, taking no arguments and returning nothing.
 */
package unnamed;

public interface ReadyListener {

    void onReady();

}
