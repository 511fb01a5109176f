package unnamed

object GetUrlFromDictFunction : ExpressionFunction() {
    override val parameters: List<FunctionArgument> = listOf(
        FunctionArgument(ValueType2.DICT, false),
        FunctionArgument(ValueType2.STRING, true)
    )

    override val name: String = "getUrlFromDict"
    override val returnType: ValueType2 = ValueType2.URL
    override val isPure: Boolean = false

    override fun evaluate(
        evaluationContext: ComponentHolder,
        expressionContext: EvaluableExpression,
        args: List<Any>
    ): Any? {
        // Only a String that parses as a URL is returned, as a Url. Null, non-string or unparsable
        // values report a type error and then throw.
        val value = JsonArgsHelper.findDictValue(name, args)
        (value as? String)?.let {
            val urlFromJson = FunctionCallHelper.toUrlOrNull(it)
            urlFromJson?.let { url -> return Url(url) }
        }
        JsonArgsHelper.reportTypeError(name, args, returnType, value)
        throw NullPointerException()
    }
}
