/*
 * Hands out Long ids for objects so they can be fetched or dropped later; every method locks the
 * instance, so the counter and map change together.
 */
package ru.dgis.sdk

import java.util.HashMap

internal class ReferenceManager {

    private var maxId: Long = 0
    private val objects = HashMap<Long, Any>()

    @Synchronized
    fun addObject(value: Any): Long {
        // Ids start at 1 and are never reused after removal.
        ++maxId
        objects[maxId] = value
        return maxId
    }

    @Synchronized
    fun getObject(id: Long): Any {
        // Throws NullPointerException if the id was never issued or was already removed.
        return objects[id]!!
    }

    @Synchronized
    fun removeObject(id: Long) {
        objects.remove(id)
    }
}
