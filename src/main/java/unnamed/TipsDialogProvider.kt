/*
 * Supplies a value chosen by index. Index 0 gets SettingsStoreHolder from Koin through the dialog,
 * 1 gets the fragment arguments and throws if they are null, and any other index gets the hosting
 * activity.
 */
package unnamed

import com.dorsaza.tanuki.ui.bottomsheetdialog.profile.TipsThankYouDialog
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.get

class TipsDialogProvider(
    val dialog: TipsThankYouDialog,
    val index: Int
) : LambdaBase(0), Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> dialog.get<SettingsStoreHolder>()

            1 -> dialog.arguments ?: error("Fragment $dialog has null arguments")

            else -> dialog.requireActivity()
        }
    }
}
