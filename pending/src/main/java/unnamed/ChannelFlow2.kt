/*
 * Turns a channel-backed flow into collected values: collect opens a scope, produceImpl starts a
 * producer coroutine that runs the subclass's collectTo into a buffered channel, and emitAll
 * drains that channel into the collector. fuse merges a downstream request with this instance's
 * fixed context, capacity and overflow policy, and calls withParams only when one of them changes.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class ChannelFlow2(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: BufferOverflow
) : FlowProducer {

    abstract suspend fun collectTo(scope: ProducerScope2)

    abstract fun withParams(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow2

    override suspend fun collect(collector: FlowCollector2) {
        coroutineScope {
            collector.emitAll(produceImpl(this))
        }
    }

    open fun describe(): String? = null

    open fun withoutOperators(): Flow2? = null

    override fun toString(): String {
        val list = ArrayList<String>(4)
        describe()?.let { list.add(it) }
        if (context !== EmptyCoroutineContext) list.add("context=$context")
        if (capacity != -3) list.add("capacity=$capacity")
        if (onBufferOverflow != BufferOverflow.SUSPEND) list.add("onBufferOverflow=$onBufferOverflow")
        return "${javaClass.simpleName}[${list.joinToString(", ")}]"
    }

    open fun produceImpl(scope: CoroutineScope): ReceiveChannel<Any?> {
        val collectToFun: suspend ProducerScope2.() -> Unit = { collectTo(this) }
        // A capacity of -3 never reaches Channel directly: it is mapped to -2 here, while every
        // other value, including -2, goes through unchanged.
        val c = if (capacity == -3) -2 else capacity
        val channel = Channel<Any?>(c, onBufferOverflow)
        val coroutine = ProducerCoroutine(scope.newCoroutineContext(context), channel)
        // ATOMIC start runs collectToFun on the producer coroutine even if the scope is cancelled
        // before it begins; the coroutine itself is then returned as the receive channel.
        CoroutineStart.ATOMIC.invoke(collectToFun, coroutine, coroutine)
        return coroutine
    }

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow2 {

        // Elements of this flow's own context override same-keyed elements of the incoming one,
        // because the right operand of plus wins.
        val newContext = context + this.context
        var newCapacity = capacity
        var newOverflow = onBufferOverflow
        // -3 and -2 are special capacity markers; a plain sum saturates at Int.MAX_VALUE
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            // Only a SUSPEND request is merged. Two explicit sizes add, so 10 and 5 give 15, and a
            // sum that overflows is clamped to Int.MAX_VALUE. Any other request keeps its own
            // capacity and overflow policy.
            if (this.capacity != -3) {
                if (capacity == -3) {
                    newCapacity = this.capacity
                } else if (this.capacity != -2) {
                    newCapacity = if (capacity == -2) {
                        this.capacity
                    } else {
                        (capacity + this.capacity).let { sum ->
                            if (sum < 0) Int.MAX_VALUE else sum
                        }
                    }
                }
            }
            newOverflow = this.onBufferOverflow
        }

        // Fast-path: we're not going to change anything -> return `this`
        return if (newContext == this.context && newCapacity == this.capacity && newOverflow == this.onBufferOverflow) this
        else withParams(newContext, newCapacity, newOverflow)
    }
}
