/*
 * Inspects a chat message's keyboard to decide whether it offers just a yes and a no choice,
 * matching button text against the app's answer strings.
 */
package unnamed

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.application.App
import ru.webim.android.sdk.Message
import java.util.Locale

fun Message.hasYesNoKeyboard(): Boolean = with(this.keyboard) {
    // Only the first button of each row is kept, and rows without buttons are dropped; a null
    // keyboard or button list gives null, which the final check turns into false.
    val firstButtons = this?.buttons?.mapNotNull { it.firstOrNull() }
    val firstButton = firstButtons?.firstOrNull()
    val isFirstYes = firstButton?.isAffirmativeButton()
    val secondButton = firstButtons?.lastOrNull()
    val isSecondYes = secondButton?.isAffirmativeButton()

    // For rows [[Yes], [No]] both first buttons pass and the size is 2, so the result is true. A
    // single row gives false because its size is 1, even though its button is both first and last.
    isFirstYes == true && isSecondYes == true && firstButtons?.size == 2
}

// True when the button text contains either the positive or the negative answer.
fun Message.KeyboardButton.isAffirmativeButton(): Boolean {
    // The button text is lowercased but the resource strings are not, so contains compares against
    // them exactly as stored.
    val button = this.text.lowercase(Locale.getDefault())

    val yes =
        App.instance.resources.getString(R.string.chat_positive_answer)
    val no = App.instance.resources.getString(R.string.chat_negative_answer)

    return button.contains(yes) || button.contains(no)
}
