/*
 * A read-only List view over a LazyStringStore, with every read delegating to the store. get
 * returns elements as strings, while getRaw and asUnmodifiableList expose the store's items list
 * unconverted. Iterators are wrapped so callers cannot reach the store's own iterators. Mutators
 * inherited from AbstractList throw UnsupportedOperationException, and addByteString does so
 * explicitly.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableLazyStringList extends AbstractList<String> implements LazyStringList, RandomAccess {
    public final LazyStringStore list;

    public UnmodifiableLazyStringList(LazyStringStore delegate) {
        this.list = delegate;
    }

    @Override
    public List<?> asUnmodifiableList() {
        return Collections.unmodifiableList(list.items);
    }

    @Override
    public LazyStringList getLazyView() {
        // The object is already read-only, so it serves as its own lazy view.
        return this;
    }

    @Override
    public Object getRaw(int n) {
        // Reads items directly, skipping the String conversion that get goes through.
        return list.items.get(n);
    }

    @Override
    public String get(int n) {
        return (String) list.get(n);
    }

    @Override
    public Iterator<String> iterator() {
        StringIteratorWrapper wrapper = new StringIteratorWrapper(2);
        // The wrapper is populated after construction, so delegate must be set before the iterator
        // is returned.
        wrapper.delegate = list.iterator();
        return wrapper;
    }

    @Override
    public ListIterator<String> listIterator(int n) {
        StringListIteratorWrapper wrapper = new StringListIteratorWrapper(2);
        wrapper.delegate = list.listIterator(n);
        return wrapper;
    }

    @Override
    public void addByteString(ByteString byteString) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        // Size always tracks the store, so changes made through the store show through this view.
        return list.size();
    }
}
