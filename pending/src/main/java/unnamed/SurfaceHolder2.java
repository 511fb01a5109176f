/*
 * Holds a newly created DependencyContainer and an enabled flag that is always true.
 */
package unnamed;

public final class SurfaceHolder2 {
    public final DependencyContainer stateHolder;
    public final boolean enabled;

    public SurfaceHolder2() {
        this.stateHolder = new DependencyContainer();
        this.enabled = true;
    }
}
