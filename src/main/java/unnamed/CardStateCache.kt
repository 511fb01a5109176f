/*
 * Stores, per card id, a map from path to state id, with writes synchronized on states; i == 1
 * keeps cards in insertion order, and any other value keeps them in access order.
 */
package unnamed

class CardStateCache(i: Int) {

    val states: LinkedHashMap<String, MutableMap<String, String>>

    init {
        when (i) {
            1 -> {
                states = LinkedHashMap()
            }
            else -> {
                states = LinkedHashMap(0, 0.75f, true)
            }
        }
    }

    fun putState(cardId: String, path: String, stateId: String) {
        synchronized(states) {
            val cardStates = states.getOrPut(cardId) { LinkedHashMap() }
            cardStates[path] = stateId
        }
    }
}
