package unnamed

import android.view.View

import java.lang.ref.WeakReference

/** Helper class for view scoped disposables. */
class ViewDisposable(disposable: CleanupHandle, owner: View) {

    @JvmField
    val disposable: CleanupHandle = disposable

    /**
     * Held weakly so this holder does not keep the owner view alive.
     */
    @JvmField
    val owner: WeakReference<View> = WeakReference(owner)
}
