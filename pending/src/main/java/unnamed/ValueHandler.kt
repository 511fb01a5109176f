package unnamed

/**
 * Обработчик значения [RuntimeModule] для владельца [ExpressionBuilder].
 *
 * Поведение:
 * - **mode == 0**: привязывает к значению обработчик владельца
 *   (`owner.handler`, приведённый к [ValueHandler]), затем регистрирует значение у владельца.
 * - **mode != 0**: только регистрирует значение у владельца.
 *
 * @property owner Владелец, у которого регистрируется значение.
 * @property mode Режим работы.
 */
class ValueHandler(
    val owner: ExpressionBuilder, val mode: Int,
) : LambdaBase(1), (RuntimeModule) -> Unit {
    override fun invoke(value: RuntimeModule) {
        when (mode) {
            0 -> {
                // handler must be a ValueHandler, or the cast throws before register. Binding
                // comes first, so the value is already bound when registered.
                value.bind(owner.handler as ValueHandler)
                owner.register(value)
            }

            else -> {
                owner.register(value)
            }
        }
    }

}
