/*
 * Passes each non-null value from the source to the emitter until the source returns null.
 */
package unnamed

class PollingLoop(private val source: SwitchFunction) {
    suspend fun run(producer: Emitter<Any>) {
        while (true) {
            val token = source.invoke() ?: break
            producer.send(token)
        }
    }
}
