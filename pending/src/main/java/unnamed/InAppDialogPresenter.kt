/*
 * Shows one in-app form inside the inherited view b, which every method here reads with !!, so b
 * must be set before any of them run. b(currentRoot) runs the superclass step first, then for each
 * non-null layer calls d, adds a hidden EH0 image view, sizes it when the image layout's ordinal
 * is 0, and passes it with the layer's url to f. e() adds a vH0 with a click listener for each
 * non-null element and, when animateAppearance is set, calls k or l on b for TOP or BOTTOM
 * gravity. closeInApp reports the form id to the callback and does the same with a cU callback.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class InAppDialogPresenter(
    private val wrapper: xI0,
    private val inAppCallback: kH0,
    private val inAppImageSizeStorage: DH0,
    private val animateAppearance: Boolean
) : z0() {

    /**
     * Holds one size per form id, so later layers of the same form reuse the size looked up for
     * the first layer's url.
     */
    private val imageSizes = HashMap<String, oT1>()

    override fun a(): xI0 {
        return wrapper
    }

    override fun b(currentRoot: L93) {
        super.b(currentRoot)
        val wrapper = this.wrapper
        GN1.x(this, "Try to show inapp with id " + (wrapper.a as vI0).a)

        val currentInAppForm = wrapper.a as vI0
        for (layer in currentInAppForm.b) {
            if (layer != null) {
                super.d(layer, inAppCallback)

                val source = layer.b
                val imageView = EH0(b!!.context)
                imageView.visibility = View.INVISIBLE
                b!!.addView(imageView)
                val imageLayout = currentInAppForm.d.b
                val url = source.a
                when (imageLayout.a.ordinal) {
                    0 -> {
                        if (!imageSizes.containsKey(currentInAppForm.a)) {
                            val id = currentInAppForm.a
                            val sizesByUrl = inAppImageSizeStorage.a[id]
                            var storedSize = if (sizesByUrl != null) sizesByUrl[url] else null
                            // When no size is stored for this form and url, oT1(0, 0) is used.
                            if (storedSize == null) {
                                storedSize = oT1(0, 0)
                            }
                            imageSizes[id] = storedSize
                        }
                        val size = imageSizes[currentInAppForm.a]!!
                        val marginStart = iR0.r(currentInAppForm.d.b.c)
                        val marginEnd = iR0.r(currentInAppForm.d.b.d)
                        // Height follows the stored a:b proportion across the screen width minus
                        // both margins, capped at a third of the screen height. Example: width
                        // 1080, margins 32 and 32, size 1000 by 500 gives J31.a(508.0); a screen
                        // height of 2400 caps at 800, so 508 is used.
                        var limitedHeight = imageView.resources.displayMetrics.heightPixels / 3
                        val heightFromRatio =
                            J31.a((imageView.resources.displayMetrics.widthPixels.toDouble() - marginStart - marginEnd) / size.a * size.b)
                        if (heightFromRatio <= limitedHeight) {
                            limitedHeight = heightFromRatio
                        }
                        imageView.layoutParams = YK(-1, limitedHeight)
                        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        d[imageView] = false
                    }

                    else -> Unit
                }
                f(url, imageView)
            }
        }
        GN1.x(this, "Show " + currentInAppForm.a + " on " + hashCode())
        b!!.requestFocus()
    }

    override fun e() {
        val wrapper = this.wrapper

        for (element in (wrapper.a as vI0).c) {
            if (element != null) {
                val elementView = vH0(b!!.context, element)
                elementView.setOnClickListener(mU1(elementView, 1, this))
                b!!.addView(elementView)
                elementView.b(b!!)
            }
        }

        if (animateAppearance) {
            when ((wrapper.a as vI0).d.a.b) {
                InAppContentBackgroundLayout.LayoutVerticalGravity.TOP -> b!!.k(false, i7(3))
                InAppContentBackgroundLayout.LayoutVerticalGravity.BOTTOM -> b!!.l(false, i7(3))
                else -> Unit
            }
        }
    }

    override fun g(currentRoot: ViewGroup) {
        super.g(currentRoot)
        // The swipe-to-dismiss callback is set only after the superclass g has run.
        b!!.setSwipeToDismissCallback(NR1(this, 3))
    }

    override fun isActive(): Boolean = a

    fun closeInApp() {
        val wrapper = this.wrapper
        inAppCallback.b((wrapper.a as vI0).a)

        when ((wrapper.a as vI0).d.a.b) {
            InAppContentBackgroundLayout.LayoutVerticalGravity.TOP -> b!!.k(true, cU(this, 27))
            InAppContentBackgroundLayout.LayoutVerticalGravity.BOTTOM -> b!!.l(true, cU(this, 27))
            else -> Unit
        }
    }
}
