/*
 * Keeps an ImageView's animatable drawable running only while the observed lifecycle is started.
 * Lifecycle callbacks set the started flag, and updateAnimation then starts or stops the current
 * drawable to match. setDrawableAnimated stops the old drawable before swapping in the new one.
 * Equality follows the ImageView, so two observers on one view compare equal.
 */
package unnamed

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class DrawableAnimationObserver(val imageView: ImageView) :
    DefaultLifecycleObserver {

    var started: Boolean = false

    fun updateAnimation() {
        // Null or non-animatable drawables are left untouched.
        val animatable = imageView.drawable as? Animatable ?: return
        if (started) {
            animatable.start()
        } else {
            animatable.stop()
        }
    }

    fun setDrawableAnimated(drawable: Drawable?) {
        with(imageView) {
            (this.drawable as? Animatable)?.stop()
            setImageDrawable(drawable)
        }
        // The new drawable picks up the current started state at once.
        updateAnimation()
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            (other is DrawableAnimationObserver) && imageView == other.imageView -> true
            else -> false
        }
    }

    override fun hashCode(): Int {
        return imageView.hashCode()
    }
}
