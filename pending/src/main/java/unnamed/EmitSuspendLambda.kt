package unnamed

/**
 * Suspend-лямбда, отправляющая полученное значение в [collector].
 *
 * @property collector Коллектор, в который эмитится каждое переданное значение.
 */
class EmitSuspendLambda(val collector: FlowCollector<Any?>) {

    suspend operator fun invoke(value: Any?) {

        // Suspends until emit returns. The value, including null, is passed on unchanged.
        collector.emit(value)
    }
}
