/*
 * An order-list event that carries one order id and compares by value.
 */
package unnamed;

public final class OrderClickedEvent extends OrderListEvent {
    public final int orderId;

    public OrderClickedEvent(int i) {
        this.orderId = i;
    }

    /**
     * Two events are equal exactly when both are OrderClickedEvent with the same orderId, which
     * matches hashCode.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderClickedEvent)) {
            return false;
        }
        return this.orderId == ((OrderClickedEvent) obj).orderId;
    }

    public final int hashCode() {
        return Integer.hashCode(this.orderId);
    }

    public final String toString() {
        return PathBuilderFactory.finish(new StringBuilder("OrderClicked(orderId="), this.orderId, ")");
    }
}
