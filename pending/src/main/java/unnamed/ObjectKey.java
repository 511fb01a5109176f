/*
 * Wraps a key object together with mutable entries and done/pending markers. Equality and hash
 * depend only on the wrapped key, so instances match by key regardless of their state.
 */
package unnamed;

public final class ObjectKey {
    public boolean done;
    public EntryList entries;
    public final Object key;
    public boolean pending;

    public ObjectKey(Object obj) {
        this.key = obj;
        this.entries = new EntryList(14);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ObjectKey.class != obj.getClass()) {
            return false;
        }
        return this.key.equals(((ObjectKey) obj).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
