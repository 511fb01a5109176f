/*
 * Binds extension handlers to custom and clipping views and releases resources held by views, as a
 * visitor over view kinds. visitCustomView releases the holder first and then binds its inner
 * custom view. visitClippingView binds first and releases afterwards. Any other view is only
 * released. Each bind goes through the shared extension controller, using the view's div and the
 * expression resolver from its binding context.
 */
package unnamed

import android.view.View

import com.dorsaza.tanuki.R

class DivCustomViewBinder(
    val divView: DivView,
    val divExtensionController: DivExtensionController
) : EmitTail() {

    override fun visitCustomView(view: DivViewHolder) {
        // A missing div, binding context or resolver ends the visit with no release and no bind.
        val div = view.div ?: return
        val bindingContext = view.bindingContext ?: return
        val path = bindingContext.expressionResolver ?: return

        releaseView(view)
        view.customView?.let {
            divExtensionController.bindView(
                divView = divView,
                path = path,
                view = it,
                div = div
            )
        }
    }

    override fun visitClippingView(view: ClippingView) {
        val stubView = view as View

        val div = view.div
        val bindingContext = view.bindingContext

        val path = bindingContext?.expressionResolver
        // The bind is skipped when div or resolver is null, but the release below still runs.
        if (div != null && path != null) {
            divExtensionController.bindView(
                divView = divView,
                path = path,
                view = stubView,
                div = div
            )
        }

        releaseView(stubView)
    }

    override fun visitView(view: View) = releaseView(view)

    companion object {
        // Releases the view itself and every releasable stored in its tag list.
        @JvmStatic
        fun releaseView(view: View) {
            if (view is Releasable) {
                view.release()
            }
            // When the tag is absent or of another type, the safe cast gives null and no
            // releasable is iterated.
            val releasableList = view.getTag(R.id.div_releasable_list) as? ReleasableArray
            val releasables = releasableList?.let { ReleasableArrayIterable(it) }
            releasables?.forEach { (it as Releasable).release() }
        }
    }
}
