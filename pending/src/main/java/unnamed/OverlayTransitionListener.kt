/*
 * One transition listener with two behaviours picked by kind. For kinds 0 and 1, the end of the
 * transition adds the captured view to the overlay host, when there is one, and unregisters from
 * the owner. Kind 2 manages an ImageView kept in a ViewGroupOverlay while the owner view is
 * hidden. Pause hides the owner, resume re-adds the image if it was detached, cancel removes it,
 * and end restores the owner and removes both the image and this listener.
 */
package unnamed

import android.view.View
import android.view.ViewGroupOverlay
import android.widget.ImageView
import com.dorsaza.tanuki.R

class OverlayTransitionListener(
    val owner: Any?,
    val overlay: Any?,
    val payload: Any?,
    val kind: Int
) : TransitionListenerBase() {
    override fun onTransitionEnd(transition: SceneTransition) {
        when (kind) {
            0 -> {
                val host = overlay as OverlayHost?
                if (host != null) {
                    val view: View = (payload as CapturedValues).view
                    host.add(view)
                }
                (owner as OverlayOwner).removeListener(this)
                return
            }
            1 -> {
                val host = overlay as OverlayHost?
                if (host != null) {
                    val view: View = (payload as CapturedValues).view
                    host.add(view)
                }
                (owner as OverlayOwner).removeListener(this)
                return
            }
        }
        // Every kind other than 0 and 1 reaches this end path, though the other callbacks act only
        // for kind 2.
        val view = owner as View
        view.setTag(R.id.save_overlay_view, null)
        view.setVisibility(View.VISIBLE)
        (overlay as ViewGroupOverlay).remove(payload as ImageView)
        transition.removeListener(this)
    }

    override fun onTransitionCancel(transition: SceneTransition) {
        if (kind == 2) {
            (overlay as ViewGroupOverlay).remove(payload as ImageView)
        }
    }

    override fun onTransitionPause(transition: SceneTransition) {
        if (kind == 2) {
            (owner as View).setVisibility(View.INVISIBLE)
        }
    }

    override fun onTransitionResume(transition: SceneTransition) {
        if (kind != 2) return
        val imageView: View = payload as ImageView
        if (imageView.getParent() == null) {
            (overlay as ViewGroupOverlay).add(imageView)
        }
    }
}
