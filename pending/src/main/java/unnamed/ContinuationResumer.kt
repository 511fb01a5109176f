package unnamed

// Resumes the continuation with an Int (tag 0) or a list of brands (any other tag).
class ContinuationResumer(val continuation: CancellableResult, val tag: Int) : Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        val target = continuation
        when (tag) {
            0 -> {
                // Tag 0 requires a Number here; any other value throws ClassCastException before
                // the continuation is resumed.
                val result = (value as Number).toInt()
                val companion = OutcomeResult.companion
                target.resumeWith(result)
            }
            else -> {
                val result = value as List<*>
                val companion = OutcomeResult.companion
                target.resumeWith(result)
            }
        }
        return Unit
    }
}
