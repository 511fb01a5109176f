/*
 * A sealed union of wrapper subtypes that each hold a value. resolve turns a wrapper into its
 * matching EventAction, raw exposes the held value untyped, and toJson hands serialisation to the
 * held value.
 */
package unnamed

import org.json.JSONObject

sealed class ValueWrapper14 : JsonConvertible, Template<EventAction> {
    /**
     * Pairing does not follow the numbers: ValueWrapper7 maps to ValueEventAction6, ValueWrapper9
     * to ValueEventAction5 and ValueWrapper8 to ValueEventAction7, so check the pairing when
     * adding a case.
     */
    override fun resolve(
        env: Jm1,
        data: JSONObject
    ): EventAction = when (this) {
        is ValueWrapper1 -> ValueEventAction1(value.resolve(env, data))
        is ValueWrapper2 -> ValueEventAction2(value.resolve(env, data))
        is ValueWrapper3 -> ValueEventAction3(value.resolve(env, data))
        is ValueWrapper7 -> ValueEventAction6(value.resolve(env, data))
        is ValueWrapper4 -> ValueEventAction4(value.resolve(env, data))
        is ValueWrapper9 -> ValueEventAction5(value.resolve(env, data))
        is ValueWrapper8 -> ValueEventAction7(value.resolve(env, data))
        is TypedRawValueHolder -> WrappedEventAction(value.resolve(env, data))
    }

    /**
     * Typed as Any so callers can read the held value without matching on the subtype.
     */
    val raw: Any
        get() = when (this) {
            is ValueWrapper1 -> value
            is ValueWrapper2 -> value
            is ValueWrapper3 -> value
            is ValueWrapper7 -> value
            is ValueWrapper4 -> value
            is ValueWrapper9 -> value
            is ValueWrapper8 -> value
            is TypedRawValueHolder -> value
        }

    override fun toJson(): JSONObject = when (this) {
        is ValueWrapper1 -> value.toJson()
        is ValueWrapper2 -> value.toJson()
        is ValueWrapper3 -> value.toJson()
        is ValueWrapper7 -> value.toJson()
        is ValueWrapper4 -> value.toJson()
        is ValueWrapper9 -> value.toJson()
        is ValueWrapper8 -> value.toJson()
        is TypedRawValueHolder -> value.toJson()
    }
}
