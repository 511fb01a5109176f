package unnamed

/** Analytics event sent when the payment contract is invoked. */
data class PayIntentStart(
    val orderToken: String
) : PayFlowEvent, DefaultContext() {

    private val name = "pay_intent_start"
    /**
     * The map is built once from orderToken at construction and holds exactly one entry.
     */
    private val additionalParams: Map<String, String> = mapOf(
        Pair("order_token", orderToken),
    )

    override fun eventName(): String {
        return name
    }

    override fun eventParams(): Map<String, String> {
        return additionalParams
    }
}
