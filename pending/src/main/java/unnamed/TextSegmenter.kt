/*
 * Finds the text segment after or before an index using the BreakIterator in impl, which setText
 * must have loaded with the same string as text; impl is lateinit and throws if never set. Mode 0
 * returns the span between two neighbouring boundaries. Any other mode also checks letter-or-digit
 * characters, so a forward span must end at a word end and a backward span must start at a word
 * start. Each method returns null when the text is empty, the index is outside its usable range,
 * or no fitting boundary exists.
 */
package unnamed

import java.text.BreakIterator

class TextSegmenter(val mode: Int) : PreferenceEditor(2) {

    lateinit var impl: BreakIterator

    override fun segmentFrom(i: Int): IntArray? {
        var idx = i
        return when (mode) {
            0 -> {
                val length = requireText().length
                var result: IntArray? = null
                // Example with boundaries 0, 2, 3, 5: i 1 moves to boundary 2 and yields
                // getRange(2, 3); i -4 is clamped to 0 and yields getRange(0, 2).
                if (length > 0 && idx < length) {
                    if (idx < 0) idx = 0
                    while (true) {
                        if (impl.isBoundary(idx)) break
                        idx = impl.following(idx)
                        if (idx == -1) return result
                    }
                    val following = impl.following(idx)
                    if (following == -1) return result
                    result = getRange(idx, following)
                }
                result
            }
            else -> {
                val length = requireText().length
                var result: IntArray? = null
                if (length > 0 && idx < requireText().length) {
                    if (idx < 0) idx = 0
                    // The condition reduces to !isWordChar(idx): the loop stops at the first
                    // letter or digit, which may be mid-word.
                    while (!isWordChar(idx) && (!isWordChar(idx) || (idx != 0 && isWordChar(idx - 1)))) {
                        idx = impl.following(idx)
                        if (idx == -1) return result
                    }
                    val following = impl.following(idx)
                    if (following != -1) {
                        if (isWordEnd(following)) {
                            result = getRange(idx, following)
                        } else {
                            return null
                        }
                    } else {
                        return null
                    }
                }
                result
            }
        }
    }

    override fun segmentBefore(i: Int): IntArray? {
        var idx = i
        return when (mode) {
            0 -> {
                val length = requireText().length
                var result: IntArray? = null
                if (length > 0 && idx > 0) {
                    // Indexes past the end are clamped to the length; the loop then walks back to
                    // a boundary, and the span runs from the previous boundary to it.
                    if (idx > length) idx = length
                    while (true) {
                        if (impl.isBoundary(idx)) break
                        idx = impl.preceding(idx)
                        if (idx == -1) return result
                    }
                    val preceding = impl.preceding(idx)
                    if (preceding == -1) return result
                    result = getRange(preceding, idx)
                }
                result
            }
            else -> {
                val length = requireText().length
                var result: IntArray? = null
                if (length > 0 && idx > 0) {
                    if (idx > length) idx = length
                    // Since isWordEnd(idx) needs a word char at idx - 1, this walks back until the
                    // character before idx is a letter or digit.
                    while (idx > 0 && !isWordChar(idx - 1) && !isWordEnd(idx)) {
                        idx = impl.preceding(idx)
                        if (idx == -1) return result
                    }
                    val preceding = impl.preceding(idx)
                    if (preceding != -1) {
                        if (isWordChar(preceding) && (preceding == 0 || !isWordChar(preceding - 1))) {
                            result = getRange(preceding, idx)
                        }
                    }
                }
                result
            }
        }
    }

    fun setText(text: String) {
        when (mode) {
            0 -> {
                this.text = text
                impl.setText(text)
            }
            else -> {
                this.text = text
                impl.setText(text)
            }
        }
    }

    /**
     * Example for "ab c": 2 and 4 are word ends, while 1 and 3 are not.
     */
    fun isWordEnd(i: Int): Boolean {
        return i > 0 && isWordChar(i - 1) && (i == requireText().length || !isWordChar(i))
    }

    fun isWordChar(i: Int): Boolean {
        if (i < 0 || i >= requireText().length) return false
        return Character.isLetterOrDigit(requireText().codePointAt(i))
    }

    companion object {
        @JvmField var wordSegmenter: TextSegmenter? = null
        @JvmField var graphemeSegmenter: TextSegmenter? = null
    }
}
