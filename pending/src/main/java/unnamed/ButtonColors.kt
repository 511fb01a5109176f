/*
 * Holds a fixed set of control colors plus nested secondary- and tertiary-button color groups,
 * compared by value rather than by identity. equals, hashCode and toString each cover all seven
 * properties, so instances built with the same colors compare equal and hash alike.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Colors of UI controls in their different states.
 */
class ButtonColors internal constructor(

    /**
     * Default color of controls.
     */
    val defaultColor: Color = Color(0xFF1D1D1F),

    /**
     * Alternative color of controls.
     */
    val secondaryColor: Color = Color(0xFF76797F),

    /**
     * Color of hovered controls.
     */
    val hoveredColor: Color = Color(0xFF585B5F),

    /**
     * Color of disabled controls.
     */
    val disabledColor: Color = Color(0xFFB5B7BA),

    /**
     * System color of controls.
     */
    val systemColor: Color = Color(0xFF000000),

    /**
     * Colors of secondary buttons.
     */
    val secondaryButton: SecondaryButtonColors = SecondaryButtonColors(),

    /**
     * Colors of tertiary buttons.
     */
    val tertiaryButton: TertiaryButtonColors = TertiaryButtonColors()
) {
    /**
     * Checks field by field and returns at the first mismatch; the nested button groups are
     * compared with their own equals, so those classes decide when they match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonColors) return false

        if (defaultColor != other.defaultColor) return false
        if (secondaryColor != other.secondaryColor) return false
        if (hoveredColor != other.hoveredColor) return false
        if (disabledColor != other.disabledColor) return false
        if (systemColor != other.systemColor) return false
        if (secondaryButton != other.secondaryButton) return false
        if (tertiaryButton != other.tertiaryButton) return false

        return true
    }

    /**
     * Folds each property in with the multiplier 31, in the same order as equals checks them; a
     * property added to equals must be added here too, or equal objects could hash differently.
     */
    override fun hashCode(): Int {
        var result = defaultColor.hashCode()
        result = 31 * result + secondaryColor.hashCode()
        result = 31 * result + hoveredColor.hashCode()
        result = 31 * result + disabledColor.hashCode()
        result = 31 * result + systemColor.hashCode()
        result = 31 * result + secondaryButton.hashCode()
        result = 31 * result + tertiaryButton.hashCode()
        return result
    }

    /**
     * Prints under the name Controls with shortened keys such as default= and hovered=, not the
     * property names.
     */
    override fun toString(): String {
        return "Controls(" +
                "default=$defaultColor, " +
                "secondary=$secondaryColor, " +
                "hovered=$hoveredColor, " +
                "disabled=$disabledColor, " +
                "system=$systemColor, " +
                "secondaryButton=$secondaryButton, " +
                "tertiaryButton=$tertiaryButton)"
    }

}
