/*
 * Starts one daemon thread that blocks on the reference queue and calls clean() on each phantom
 * reference the garbage collector enqueues; register() ties an action to an object.
 */
package ru.dgis.sdk

import java.lang.ref.ReferenceQueue

@Keep
class Cleaner {
    private val list = CleanableRefList()
    private val queue = ReferenceQueue<Any>()
    private val thread = Thread(::run).apply {
        isDaemon = true
        name = "2GIS Cleaner"
        start()
    }

    private fun run() {
        while (true) {
            val ref = queue.remove()
            (ref as Cleanable?)?.clean()
        }
    }

    fun register(obj: Any, action: () -> Unit): Cleanable {
        return CleanableRef(obj, queue, action, list)
    }
}
