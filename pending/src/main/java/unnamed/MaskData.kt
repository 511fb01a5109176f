/*
 * Holds a mask pattern, per-character decoding entries and an always-visible flag.
 */
package unnamed

data class MaskData(
    val pattern: String,
    val decoding: List<CharacterDescription?>,
    val alwaysVisible: Boolean
)
