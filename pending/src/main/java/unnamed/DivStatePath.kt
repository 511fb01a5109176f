/*
 * Models a div state path: a numeric top-level id followed by divId/stateId pairs, with fullPath
 * and rootPath tracking the div ids appended along the way. parse turns a slash-separated string
 * into an instance and toString turns it back. The append and drop methods return new instances
 * and leave the receiver unchanged.
 */
package unnamed

import com.yandex.div.core.state.PathFormatException

data class DivStatePath(
    val id: Long,
    val states: List<Pair<String, String>>,
    val fullPath: String,
    val rootPath: String?
) {
    fun getParentPath(): String? {
        if (states.isEmpty()) {
            return null
        }
        // With id 5 and states (a,1),(b,2), the parent renders as "5/a/1" and the result is
        // "5/a/1/b": the last div id without its state.
        val parentStates = states.subList(0, states.size - 1)
        val parentPath = DivStatePath(id, parentStates)
        val lastState = states.last()
        return "$parentPath/${lastState.first}"
    }

    fun appendState(divId: String, stateId: String): DivStatePath {
        val newStates = states.toMutableList().apply {
            add(Pair(divId, stateId))
        }
        return DivStatePath(id, newStates, "$fullPath/$divId/$stateId", fullPath)
    }

    fun dropLastState(): DivStatePath {
        if (states.isEmpty()) {
            return this
        }
        val newStates = states.toMutableList().apply {
            removeAt(lastIndex)
        }
        // The two-argument constructor resets fullPath to the bare id and rootPath to null, so ids
        // added by appendDivId are not kept.
        return DivStatePath(id, newStates)
    }

    fun appendDivId(divId: String): DivStatePath {
        return DivStatePath(id, states, "$fullPath/$divId", fullPath)
    }

    override fun toString(): String {
        return if (states.isNotEmpty()) {
            "$id/${states.map { listOf(it.first, it.second) }.flatten().joinToString("/")}"
        } else {
            "$id"
        }
    }

    companion object {
        /**
         * @throws PathFormatException
         */
        @JvmStatic
        fun parse(path: String): DivStatePath {
            val states = mutableListOf<Pair<String, String>>()
            val items = path.split("/")
            val id = try {
                items[0].toLong()
            } catch (nfe: NumberFormatException) {
                throw PathFormatException("Top level id must be number: $path", nfe)
            }
            // An id followed by pairs gives an odd item count: "7/a/1" has 3 items and passes,
            // while "7/a" has 2 and throws. An empty string already fails the number check.
            if (items.size % 2 != 1) {
                throw PathFormatException("Must be even number of states in path: $path", null)
            }
            for (i in 1 until items.size step 2) {
                states.add(Pair(items[i], items[i + 1]))
            }
            return DivStatePath(id, states)
        }
    }

    constructor(id: Long, states: List<Pair<String, String>>) : this(id, states, id.toString(), null)
}
