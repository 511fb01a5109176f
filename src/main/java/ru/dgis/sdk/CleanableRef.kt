/*
 * Phantom reference that runs a cleanup action when its referent is collected or clean() is
 * called; joining the shared list at construction keeps it reachable until cleaned.
 */
package ru.dgis.sdk

import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue

class CleanableRef(
    obj: Any,
    queue: ReferenceQueue<Any>,
    private val action: () -> Unit,
    private val list: CleanableRefList,
) : PhantomReference<Any>(obj, queue), Cleanable {

    var next: CleanableRef? = null
    var prev: CleanableRef? = null

    init {
        this.list.add(this)
    }

    override fun clean() {
        // remove from the list
        if (this.list.remove(this)) {
            this.clear()
            action()
        }
    }
}
