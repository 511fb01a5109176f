/*
 * Holds a mutable, possibly null list of untyped items plus an integer kind fixed at construction,
 * which decides whether the list is copied, shared, created empty or left null, and how toString
 * renders it. Entries can be inserted in ascending severity level, merged from another list, or
 * spread in from arrays, collections, iterables and iterators. The lookups cast every item to
 * Element, so they need a non-null list holding only Element objects.
 */
package unnamed

import java.util.Collections

class ErrorList {
    @JvmField
    var items: ArrayList<Any?>?

    @JvmField
    val kind: Int

    constructor(errors: ArrayList<Any?>, kind: Int) {
        this.kind = kind
        when (kind) {
            // Only kind 3 copies the given list; any other kind shares the caller's list, so later
            // changes through either reference are seen by both.
            3 -> this.items = ArrayList<Any?>(errors)
            else -> this.items = errors
        }
    }

    constructor(capacity: Int) {
        this.kind = 4
        this.items = ArrayList<Any?>(capacity)
    }

    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            // Only kind 1 starts with an empty list; any other kind leaves items null, so
            // addSpread and the lookups need items set before use.
            1 -> this.items = ArrayList<Any?>()
            else -> this.items = null
        }
    }

    // keeps entries ordered by ascending severity level
    fun insertSorted(entry: ErrorEntry) {
        val items = this.items ?: ArrayList<Any?>().also { this.items = it }
        // Inserts before the first entry with a strictly greater level, so equal levels keep
        // insertion order; e.g. levels [1,3] plus a 1 gives [1,1,3].
        for (i in 0 until items.size) {
            if ((items[i] as ErrorEntry).severity.level > entry.severity.level) {
                items.add(i, entry)
                return
            }
        }
        items.add(entry)
    }

    fun addAllFrom(other: ErrorList) {
        val items = other.items ?: return
        // Pre-sizes only a null list; otherwise insertSorted would create one with default
        // capacity.
        if (this.items == null) {
            this.items = ArrayList<Any?>(items.size)
        }
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            insertSorted(iterator.next() as ErrorEntry)
        }
    }

    fun addSpread(value: Any?) {
        if (value == null) {
            return
        }
        val items = this.items
        when (value) {
            is Array<*> -> {
                if (value.isNotEmpty()) {
                    // Grows the list once so adding all array elements does not resize repeatedly;
                    // empty arrays are skipped.
                    items!!.ensureCapacity(items.size + value.size)
                    Collections.addAll(items, *value)
                }
            }
            is Collection<*> -> {
                items!!.addAll(value)
            }
            is Iterable<*> -> {
                val iterator = value.iterator()
                while (iterator.hasNext()) {
                    items!!.add(iterator.next())
                }
            }
            is Iterator<*> -> {
                while (value.hasNext()) {
                    items!!.add(value.next())
                }
            }
            else -> throw UnsupportedOperationException("Don't know how to spread " + value.javaClass)
        }
    }

    fun containsInstanceOf(type: Class<*>): Boolean {
        val iterator = items!!.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                return false
            }
            // Matches subclasses too, unlike findInstanceOf, which needs the exact class.
            if (type.isAssignableFrom((iterator.next() as Element).javaClass)) {
                return true
            }
        }
    }

    fun findInstanceOf(type: Class<*>): Element? {
        val iterator = items!!.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                return null
            }
            val next = iterator.next() as Element
            if (next.javaClass == type) {
                return next
            }
        }
    }

    override fun toString(): String {
        when (this.kind) {
            0 -> {
                val items = this.items
                if (items == null) {
                    return ""
                }
                val sb = StringBuilder()
                val iterator = items.iterator()
                while (iterator.hasNext()) {
                    // Every item, including the last, is followed by a newline; a null item
                    // appends "null".
                    sb.append(iterator.next().toString())
                    sb.append('\n')
                }
                return sb.toString()
            }
        }
        // Any kind other than 0 falls back to the default Object text.
        return super.toString()
    }
}
