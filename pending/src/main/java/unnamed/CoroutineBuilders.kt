package unnamed

open class CoroutineBuilders() {

    constructor(flags: Int) : this()

    companion object {
        // The iterator is both the receiver and the completion of the block
        @JvmStatic
        fun buildIterator(block: Function2<Any?, Any?, Any?>): GeneratorIterator {
            val iterator = GeneratorIterator(0)
            iterator.nextStep = CoroutineStarter.createUnintercepted(block, iterator, iterator)
            return iterator
        }

        @JvmStatic
        fun buildSequence(block: Function2<Any?, Any?, Any?>): GeneratorSequence {
            return GeneratorSequence(block)
        }
    }
}
