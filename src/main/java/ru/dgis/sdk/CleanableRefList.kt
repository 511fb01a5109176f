/*
 * Synchronized intrusive doubly linked list of CleanableRef objects that uses their next and prev
 * fields; new entries go to the head, and removal unlinks in constant time.
 */
package ru.dgis.sdk

@Keep
class CleanableRefList {

    private var head: CleanableRef? = null

    @Synchronized
    fun add(ref: CleanableRef) {
        ref.next = head
        head?.prev = ref
        head = ref
    }

    @Synchronized
    fun remove(ref: CleanableRef): Boolean {
        val next = ref.next
        val prev = ref.prev
        // A lone entry also has null links, so the head check tells it apart from one already
        // removed.
        if (// It may be already removed
            next == null && prev == null && ref != head
        ) {
            return false
        }
        ref.prev = null
        ref.next = null
        if (prev != null) {
            prev.next = next
        } else {
            head = next
        }
        if (next != null) {
            next.prev = prev
        }
        return true
    }
}
