/*
 * One class backs twelve three-argument functions. Each companion field is a shared instance with
 * its own index, and invoke switches on that index to choose the body. All but index 8 take a key,
 * a JSONObject and an EvaluationEnvironment, read one field and report problems by throwing
 * ParsingErrors. Index 8 instead picks an animation spec between start and end calls on a
 * ComposeContextImpl. Indexes 0, 3, 6, 7 and 10 run identical bodies.
 */
package unnamed

import android.net.Uri
import org.json.JSONObject
import kotlin.jvm.internal.Lambda

/** Several three-argument lambdas sharing one class; [index] selects the body that runs. */
class ParserFunction(arity: Int, @JvmField val index: Int) :
    Lambda<Any?>(arity), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each branch casts its arguments first, so arguments of the wrong type throw
     * ClassCastException before anything is read.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (index) {
            0 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                p3 as EvaluationEnvironment
                // The value is read with readValidator and cast to String, so a non-string result
                // throws ClassCastException here.
                JsonReader.read(json, key, JsonReader.readValidator) as String
            }
            1 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                p3 as EvaluationEnvironment
                // A missing key becomes a missingValue parsing error instead of a null result.
                val value = JsonReader.optValue(key, json) ?: throw ParsingErrors.missingValue(key, json)
                // Any non-Number value, such as the string "5", fails the cast and is reported as
                // typeMismatch. A Number is truncated, so 5.9 gives 5.
                try {
                    (value as Number).toLong()
                } catch (e: ClassCastException) {
                    throw ParsingErrors.typeMismatch(key, value, json)
                } catch (e: Exception) {
                    // ClassCastException is caught first, so only other conversion failures reach
                    // this wrapper, which keeps the original exception.
                    throw ParsingErrors.conversionFailed(json, key, value, e)
                }
            }
            2 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as EvaluationEnvironment
                // Unlike the plain readers, this reads the key as an expression converted by
                // ValueConverters.DOUBLE and passes the environment's logger.
                JsonReader.readConvertedExpression(
                    json, key, ValueConverters.DOUBLE, JsonReader.defaultValidator, env.logger(), TypeHelpers.DOUBLE
                )
            }
            3 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                p3 as EvaluationEnvironment
                JsonReader.read(json, key, JsonReader.readValidator) as String
            }
            4 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                p3 as EvaluationEnvironment
                val value = JsonReader.optValue(key, json) ?: throw ParsingErrors.missingValue(key, json)
                try {
                    (value as Number).toDouble()
                } catch (e: ClassCastException) {
                    throw ParsingErrors.typeMismatch(key, value, json)
                } catch (e: Exception) {
                    throw ParsingErrors.conversionFailed(json, key, value, e)
                }
            }
            5 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as EvaluationEnvironment
                // Reads a string expression with the environment's logger; no converter is
                // applied.
                JsonReader.readExpression(json, key, env.logger(), TypeHelpers.STRING)
            }
            6 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                p3 as EvaluationEnvironment
                JsonReader.read(json, key, JsonReader.readValidator) as String
            }
            7 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                p3 as EvaluationEnvironment
                JsonReader.read(json, key, JsonReader.readValidator) as String
            }
            8 -> {
                // picks the animation spec for a change between field states
                val segment = p1 as TransitionSegment
                val composer = p2 as ComposeContext
                (p3 as Number).toInt()
                val impl = composer as ComposeContextImpl
                // startGroup and endGroup bracket the choice of spec, and every branch of the if
                // reaches endGroup, so the group always closes before returning.
                impl.startGroup(-1154662212)
                val focused = FieldState.Focused
                val unfocusedEmpty = FieldState.UnfocusedEmpty
                // Focused to UnfocusedEmpty gets timed(67, 2, standard). UnfocusedEmpty to
                // Focused, or UnfocusedNotEmpty to UnfocusedEmpty, gets TimedSpec(83, 67,
                // standard). Every other transition gets physical(0.0f, 7, null).
                val spec: Any? = if (segment.isTransition(focused, unfocusedEmpty)) {
                    AnimationSpecs.timed(67, 2, Easings.standard)
                } else if (!segment.isTransition(unfocusedEmpty, focused) &&
                    !segment.isTransition(FieldState.UnfocusedNotEmpty, unfocusedEmpty)
                ) {
                    AnimationSpecs.physical(0.0f, 7, null)
                } else {
                    TimedSpec(83, 67, Easings.standard)
                }
                impl.endGroup(false)
                spec
            }
            9 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                val env = p3 as EvaluationEnvironment
                // Same as index 2, but it converts with ValueConverters.URI and TypeHelpers.URI.
                JsonReader.readConvertedExpression(
                    json, key, ValueConverters.URI, JsonReader.defaultValidator, env.logger(), TypeHelpers.URI
                )
            }
            10 -> {
                val key = p1 as String
                val json = p2 as JSONObject
                p3 as EvaluationEnvironment
                JsonReader.read(json, key, JsonReader.readValidator) as String
            }
            else -> {
                val key = p1 as String
                val json = p2 as JSONObject
                p3 as EvaluationEnvironment
                val value = JsonReader.optValue(key, json) ?: throw ParsingErrors.missingValue(key, json)
                // A non-string value is reported as typeMismatch, and a failure inside Uri.parse
                // as conversionFailed.
                val uri: Uri? = try {
                    Uri.parse(value as String)
                } catch (e: ClassCastException) {
                    throw ParsingErrors.typeMismatch(key, value, json)
                } catch (e: Exception) {
                    throw ParsingErrors.conversionFailed(json, key, value, e)
                }
                // A null parse result is reported as invalidValue, so this branch never returns
                // null.
                uri ?: throw ParsingErrors.invalidValue(key, value, json)
            }
        }
    }

    /**
     * Callers share these instances. Each passes arity 3 to Lambda, and its index fixes which
     * invoke branch runs.
     */
    companion object {
        @JvmField
        val stringReader = ParserFunction(3, 0)

        @JvmField
        val longReader = ParserFunction(3, 1)

        @JvmField
        val doubleExpressionReader = ParserFunction(3, 2)

        @JvmField
        val stringReaderEnv = ParserFunction(3, 3)

        @JvmField
        val doubleReader = ParserFunction(3, 4)

        @JvmField
        val stringExpressionReader = ParserFunction(3, 5)

        @JvmField
        val stringReaderAlt = ParserFunction(3, 6)

        @JvmField
        val stringReaderLegacy = ParserFunction(3, 7)

        @JvmField
        val fieldStateTransitionSpec = ParserFunction(3, 8)

        @JvmField
        val uriExpressionReader = ParserFunction(3, 9)

        @JvmField
        val stringReaderSimple = ParserFunction(3, 10)

        @JvmField
        val uriReader = ParserFunction(3, 11)
    }
}
