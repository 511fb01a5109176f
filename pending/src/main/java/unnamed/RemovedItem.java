/*
 * Wraps a LinkedListNode to mark it removed; toString prints it as Removed[node].
 */
package unnamed;

public final class RemovedItem {
    public final LinkedListNode item;

    public RemovedItem(LinkedListNode node) {
        this.item = node;
    }

    public final String toString() {
        return "Removed[" + this.item + ']';
    }
}
