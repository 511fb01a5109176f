/*
 * Abstract base for remote services that builds its binder base with 0 and fixes DEFAULT_FLAGS at
 * 0.
 */
package unnamed;

public abstract class AbstractServiceBase extends BinderBase implements RemoteService {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected AbstractServiceBase() {
        super(0);
    }
}
