/*
 * Expression function that fetches an array element through FunctionCallHelper and returns it only
 * when it is a String. Any other value goes to the helper's wrong-type error path, with STRING
 * from the shared instance reported as the expected type.
 */
package unnamed

class GetArrayStringFunction(
    resultType: ValueType,
    kind: Int
) : FunctionBase2(resultType, kind) {
    override fun evaluate(
        evaluationContext: ComponentHolder, expressionContext: EvaluableExpression,
        args: List<* >
    ): Any {
        val functionName = GetArrayStringFunction.NAME
        val arr = FunctionCallHelper.getArrayElement(
            functionName, args
        )
        return if (arr as? String != null) {
            arr as String
        } else {
            FunctionCallHelper.throwWrongTypeException(functionName, args, instance.resultType, arr)
        }
    }

    override val name: String
        get() = GetArrayStringFunction.NAME

    companion object {
        val instance: GetArrayStringFunction = GetArrayStringFunction(ValueType.STRING, 0)

        const val NAME: String = "getArrayString"
    }
}
