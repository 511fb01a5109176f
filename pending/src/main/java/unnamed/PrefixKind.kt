/*
 * Pairs a text label with an integer kind and implements several callback interfaces around that
 * text. registerCallback schedules an EventCallback carrying text on the host service's handler.
 * buildPushAction logs the click and returns a result built from text. matchesPrefix tests a
 * character range against text, and raise throws a JsonIOException with text as its message. The
 * output of toString depends on kind.
 */
package unnamed

import android.text.TextUtils
import com.google.gson.JsonIOException

class PrefixKind(
    val text: String,
    val kind: Int
) : Coder, PrefixedType, TypeLookup, NamedType {

    /**
     * Single-argument instances get kind 7, so their toString falls back to the default Object
     * form.
     */
    constructor(payload: String) : this(payload, 7)

    override fun registerCallback(eventData: EventData) {
        val handler = (eventData as Host).service.handler
        handler.execute(EventCallback(handler, text, 2))
    }

    override fun buildPushAction(holder: MultiRoleHolder): InAppActionResult {
        Errors.log(this, "In-app for push activation was clicked")
        val action = DispatchingLambda2(holder, 16)
        return InAppActionResult("", text, true, action)
    }

    override fun getInstance(): Any {
        return this
    }

    override fun matchesPrefix(
        sequence: CharSequence,
        start: Int,
        end: Int,
        matcher: SpanMatcher
    ): Boolean {
        // TextUtils.equals compares the contents of the two sequences. The method returns false
        // when the range matches text exactly and true otherwise.
        return if (TextUtils.equals(sequence.subSequence(start, end), text)) {
            // The infix operators apply left to right: the low two bits are kept and 4 is set. For
            // example, flags 15 becomes (15 and 3) or 4 = 7.
            matcher.flags = matcher.flags and 3 or 4
            false
        } else {
            true
        }
    }

    override fun raise(): Any {
        return when (kind) {
            3 -> throw JsonIOException(text)
            else -> throw JsonIOException(text)
        }
    }

    override fun toString(): String {
        // Kinds 0, 1 and 2 print text alone, and kind 8 wraps it in angle brackets. Every
        // companion constant uses kind 0, 1 or 2.
        return when (kind) {
            0 -> text
            1 -> text
            2 -> text
            8 -> "<$text>"
            else -> super.toString()
        }
    }

    companion object {
        val TINK_V0 = PrefixKind("TINK", 0)
        val CRUNCHY_V0 = PrefixKind("CRUNCHY", 0)
        val NO_PREFIX_V0 = PrefixKind("NO_PREFIX", 0)
        val SHA1_V1 = PrefixKind("SHA1", 1)
        val SHA224_V1 = PrefixKind("SHA224", 1)
        val SHA256_V1 = PrefixKind("SHA256", 1)
        val SHA384_V1 = PrefixKind("SHA384", 1)
        val SHA512_V1 = PrefixKind("SHA512", 1)
        val TINK_V2 = PrefixKind("TINK", 2)
        val CRUNCHY_V2 = PrefixKind("CRUNCHY", 2)
        val NO_PREFIX_V2 = PrefixKind("NO_PREFIX", 2)
    }
}
