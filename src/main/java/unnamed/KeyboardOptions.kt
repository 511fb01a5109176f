package unnamed

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.intl.LocaleList

/**
 * Keyboard configuration for a text field, converted to [ImeOptions] by [toImeOptions].
 *
 * @param capitalization Capitalization hint for the keyboard.
 * @param autoCorrectEnabled Whether autocorrect is enabled; null means enabled.
 * @param keyboardType The requested keyboard type.
 * @param imeAction The requested IME action.
 * @property showKeyboardOnFocus Whether to show a software keyboard on focus gain.
 * @property hintLocales List of locales for hint languages.
 */
class KeyboardOptions(
    val capitalization: KeyboardCapitalization = KeyboardCapitalization.Unspecified,
    val autoCorrectEnabled: Boolean? = null,
    val keyboardType: KeyboardType = KeyboardType.Unspecified,
    val imeAction: ImeAction = ImeAction.Unspecified,
    val showKeyboardOnFocus: Boolean? = null,
    val hintLocales: LocaleList? = null,
) {
    /**
     * Each unset value becomes a concrete default: Unspecified capitalization becomes None, null
     * autocorrect becomes true, keyboardType becomes Text, imeAction becomes Default, and null
     * hintLocales becomes Empty. showKeyboardOnFocus is not passed on.
     */
    fun toImeOptions(singleLine: Boolean): ImeOptions {
        return ImeOptions(
            singleLine = singleLine,
            capitalization = capitalization.takeIf { it != KeyboardCapitalization.Unspecified }
                ?: KeyboardCapitalization.None,
            autoCorrect = autoCorrectEnabled ?: true,
            keyboardType = keyboardType.takeIf { it != KeyboardType.Unspecified }
                ?: KeyboardType.Text,
            imeAction = imeAction.takeIf { it != ImeAction.Unspecified } ?: ImeAction.Default,
            hintLocales = hintLocales ?: LocaleList.Empty
        )
    }

    /**
     * All six properties are compared, including showKeyboardOnFocus. Two options that give the
     * same ImeOptions can therefore still be unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyboardOptions) return false
        if (capitalization != other.capitalization) return false
        if (autoCorrectEnabled != other.autoCorrectEnabled) return false
        if (keyboardType != other.keyboardType) return false
        if (imeAction != other.imeAction) return false
        if (showKeyboardOnFocus != other.showKeyboardOnFocus) return false
        if (hintLocales != other.hintLocales) return false
        return true
    }

    /**
     * Null properties hash to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int {
        var result = capitalization.hashCode()
        result = 31 * result + autoCorrectEnabled.hashCode()
        result = 31 * result + keyboardType.hashCode()
        result = 31 * result + imeAction.hashCode()
        // the extra factor of 31 leaves a zero-hash slot before showKeyboardOnFocus
        result = 31 * 31 * result + showKeyboardOnFocus.hashCode()
        result = 31 * result + hintLocales.hashCode()
        return result
    }

    override fun toString(): String {
        return "KeyboardOptions(capitalization=$capitalization, autoCorrectEnabled=$autoCorrectEnabled, " +
            "keyboardType=$keyboardType, imeAction=$imeAction, " +
            "platformImeOptions=nullshowKeyboardOnFocus=$showKeyboardOnFocus, hintLocales=$hintLocales)"
    }

    /**
     * Every field is unset here, so toImeOptions gives None capitalization, autocorrect on, a Text
     * keyboard and the Default action.
     */
    companion object {
        /** Default [KeyboardOptions] */
        val Default = KeyboardOptions()
    }
}
