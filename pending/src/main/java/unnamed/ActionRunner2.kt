/*
 * Runs one action chosen by kind: kind 0 emits Unit on the target's event flow when flag is true,
 * kind 1 calls a Boolean callback with the negated flag, and any other kind acts on a
 * SplashFragment. The target must have the type its kind casts to, or invoke throws
 * ClassCastException.
 */
package unnamed

import android.content.Intent
import com.dorsaza.tanuki.ui.splash.SplashFragment

/** Small action shared by several screens; [kind] selects what [invoke] does with [target] and [flag]. */
class ActionRunner2(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val flag: Boolean,
) : Function0<Unit> {

    /**
     * Always uses kind 1, so a flag of false later calls callback(true).
     */
    constructor(callback: (Boolean) -> Unit, flag: Boolean) : this(1, callback, flag)

    override fun invoke() {
        val target = this.target
        val flag = this.flag
        when (kind) {
            0 -> {
                if (flag) {
                    val events = (target as EventSource).events()
                    if (events != null) {
                        (events as SharedEventFlow).tryEmit(Unit)
                    }
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Boolean) -> Unit).invoke(!flag)
            }
            else -> {
                val fragment = target as SplashFragment
                // true sends the user to the home screen; false dismisses the fragment's dialog,
                // which must be a SheetDialog.
                if (flag) {
                    // Leave the app by bringing the home screen to the front.
                    val intent = Intent("android.intent.action.MAIN")
                    intent.addCategory("android.intent.category.HOME")
                    intent.setFlags(268435456)
                    fragment.startActivity(intent)
                } else {
                    (fragment.dialogHolder.dialog as SheetDialog).dismiss()
                }
            }
        }
    }
}
