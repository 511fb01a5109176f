/*
 * Holds the loosely typed state of one task moving through a handler chain: its latest result, a
 * callback, a fallback chain, a task id, a timeout flag and a list offset. onStateChanged stores
 * each result, then reports success or failure or advances the chain. currentChain gives the
 * result's data for success and failure results, and the fallback chain for anything else.
 * areItemsEqual reads state and callback as lists instead.
 */
package unnamed

import com.huawei.location.lite.common.chain.a

class ChainTaskState {
    var state: Any? = null
    var callback: Any? = null
    var fallbackChain: Any? = null
    var taskId: Any? = null
    var timedOut = false
    var offset: Int = 0

    fun currentChain(): a? {
        val baseRepository = this.state as BaseRepository?
        return when {
            baseRepository is SuccessResult -> baseRepository.data as a?
            baseRepository is FailureResult -> baseRepository.data as a?
            else -> this.fallbackChain as a?
        }
    }

    fun onStateChanged(result: BaseRepository, chain: FilterPredicate) {
        // The result is stored before the timeout check, so currentChain returns it even when
        // nothing is reported.
        this.state = result
        val callback2 = this.callback as TaskCallback?
        if ((this.timedOut || callback2 == null)) {
            LocationLogger.i("TaskRequest", "request is time out,tid:" + (this.taskId as String?))
        } else {
            // The failure test looks at the chain's request state, not this object. With three
            // handlers, index 2 reports success; indexes 0 and 1 continue the chain.
            val state: Int = when {
                (chain.request as ChainTaskState).state is FailureResult ->
                    101

                chain.index == (chain.handlers as List<*>).size - 1 ->
                    100

                else ->
                    103
            }
            when (state) {
                100 -> callback2.onSuccess(result.data as a?)
                101 -> callback2.onFailure(result.data as a?)
                102 -> chain.proceed(true)
                103 -> chain.proceed(false)
                else -> callback2.onFailure(a.b)
            }
        }
    }

    fun areItemsEqual(oldPosition: Int, newPosition: Int): Boolean {
        return (this.state as Counter).run {
            // The same offset shifts both positions: with offset 2, old position 0 reads item 2 of
            // the state list.
            val first: ListItem? = this.items[oldPosition + this@ChainTaskState.offset] as ListItem?
            val second = (this@ChainTaskState.callback as Counter).items[
                (this@ChainTaskState.offset) + newPosition
            ] as ListItem?
            first == second || ItemMatcher.areSame(first, second)
        }
    }
}
