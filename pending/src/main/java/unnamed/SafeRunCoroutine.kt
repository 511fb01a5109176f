package unnamed

/**
 * Отправляет [element]; ошибка отправки не выбрасывается, а возвращается как [SendFailure].
 */
suspend fun ElementSender.safeRun(element: Any?): SendResult {

    // runCatching catches every Throwable, including cancellation, and returns it as SendFailure.
    val result = runCatching {

        send(element)

    }

    val outcome: Any? = if (result.isFailure) {
        SendFailure(result.exceptionOrNull())
    } else {
        Unit
    }
    return SendResult(outcome)

}
