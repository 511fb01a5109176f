/*
 * Holds a ready-made shared instance in INSTANCE; the class has no state.
 */
package unnamed;

public final class SharedInstance implements SingletonMarker {

    public static final SharedInstance INSTANCE = new SharedInstance();

}
