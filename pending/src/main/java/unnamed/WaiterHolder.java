/*
 * Wraps one WaiterSource, printed as WaiterEB( followed by the waiter's own string and a closing
 * parenthesis.
 */
package unnamed;

public final class WaiterHolder {
    public final WaiterSource waiter;

    public WaiterHolder(WaiterSource waiter) {
        this.waiter = waiter;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + this.waiter + ")";
    }
}
