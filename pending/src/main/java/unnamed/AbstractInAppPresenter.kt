/*
 * Shows an in-app message by adding an inflated layout to a root view group, and removes it again
 * on hide. show sets the shown flag, attaches the view, hides the soft keyboard while remembering
 * the focused view, and then stores the root in presenterState. hide gives focus and the keyboard
 * back to that view. attachView positions the layout by in-app type: a modal is centred with
 * margins, and an ImageSourceCollection is pinned to the top or bottom past the system bars and
 * given a touch listener. bindClick and loadImage dereference inAppView, so attachView must have
 * run before either is called.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import cloud.mindbox.mobile_sdk.inapp.presentation.view.InAppConstraintLayout
import com.dorsaza.tanuki.R

abstract class AbstractInAppPresenter : Dismissable {

    /**
     * Holds the root tracker passed to show. It is set last, after the view is attached and the
     * keyboard is hidden.
     */
    val presenterState: ResultAdapter<InAppActionTracker> = ResultAdapter()
    var isInAppShown: Boolean = false

    val listeners = LinkedHashMap<Any?, Any?>()
    var inAppView: InAppConstraintLayout? = null
    /**
     * Set only when the keyboard was accepting text at show time; otherwise it stays null and hide
     * restores nothing.
     */
    var focusedView: View? = null

    init { ApplicationScopeHolder.lazyValue(InAppPresenterInitializer.INSTANCE) }

    abstract fun renderContent()

    override fun show(currentRoot: InAppActionTracker) {
        isInAppShown = true
        // The tracker's primary must be a ViewGroup, or this cast throws.
        val rootView = currentRoot.primary as ViewGroup
        attachView(rootView)
        val imm = rootView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null && imm.isAcceptingText) {
            // Focus is read before the keyboard is hidden so that hide can later return it to the
            // same view.
            focusedView = rootView.findFocus()
            imm.hideSoftInputFromWindow(rootView.windowToken, 0)
        }
        presenterState.result = currentRoot
    }

    override fun hide() {
        (inAppView!!.parent as? ViewGroup)?.removeView(inAppView!!)
        Errors.logInfo(this, "hide ${getWrapper().inAppType.getName()} on ${hashCode()}")
        focusedView?.let { focusedView ->
            focusedView.requestFocus()
            val imm = focusedView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(focusedView, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    open fun bindClick(layer: SourceHolder, inAppCallback: RedirectListener) {
        if (PopupController.clicksBlocked) return
        // The callback must be a RedirectListenerImpl, or this cast throws.
        inAppView!!.setOnSingleClickListener(InAppClickHandler(this, layer, inAppCallback as RedirectListenerImpl, NumberHolder(0), NumberHolder(0), FlagHolder(0)))
    }

    fun loadImage(url: String, imageView: IdentifiedImageView) {
        // The Glide request is tied to inAppView's context. The listener receives the url and the
        // target image view.
        val requestBuilder = (com.bumptech.glide.a.c(inAppView!!.context).p(url).k() as ImageRequestBuilder)
            .addListener(ImageLoadListener(url, this, imageView))
        // The rest of the request setup must run on the main thread.
        ThreadChecks.assertMainThread()
        // Applies the transformation for the view's scale type unless one is already set
        val requestOptions = if (RequestOptionsBase.isFlagSet(requestBuilder.requestFlags, 2048) || !requestBuilder.isTransformAllowed) requestBuilder else when (imageView.scaleType) {
            // CENTER_CROP maps to a centre crop, the FIT_START/CENTER/END types to fit-centre, and
            // CENTER_INSIDE or FIT_XY to centre-inside. Any other scale type keeps the builder as
            // is.
            ImageView.ScaleType.CENTER_CROP -> requestBuilder.cloneOptions().applyCenterCrop()
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_END -> requestBuilder.cloneOptions().applyFitCenter()
            ImageView.ScaleType.CENTER_INSIDE, ImageView.ScaleType.FIT_XY -> requestBuilder.cloneOptions().applyCenterInside()
            else -> requestBuilder
        }

        val target = when {
            // Bitmap requests use target kind 0 and Drawable subclasses use kind 1. Any other
            // resource class throws.
            Bitmap::class.java == requestBuilder.resourceClass -> ImageTarget(imageView, 0)
            Drawable::class.java.isAssignableFrom(requestBuilder.resourceClass) -> ImageTarget(imageView, 1)
            else -> throw IllegalArgumentException("Unhandled class: ${requestBuilder.resourceClass}, try .as*(Class).transcode(ResourceTranscoder)")
        }

        requestBuilder.startRequest(target, null, requestOptions, UiExecutors.mainThread)
    }

    open fun attachView(currentRoot: ViewGroup) {
        // Removes a layout left by an earlier show, so the root holds at most one in-app layout.
        val oldView = currentRoot.findViewById<View>(R.id.inapp_layout)
        if (oldView != null) currentRoot.removeView(oldView)

        // Inflating with attachToRoot false still builds layout params from the root's type. The
        // FrameLayout.LayoutParams casts below need that root type.
        inAppView = LayoutInflater.from(currentRoot.context).inflate(R.layout.mindbox_inapp_layout, currentRoot, false) as InAppConstraintLayout
        currentRoot.addView(inAppView)
        val inAppLayout = inAppView!!

        when (val inAppType = getWrapper().inAppType) {
            is ModalWindow -> {
                (inAppLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // A modal gets a 40 dp margin on every side and is centred.
                    setMargins(40.dpToPx(), 40.dpToPx(), 40.dpToPx(), 40.dpToPx())
                    inAppLayout.layoutParams = this
                }
                (inAppLayout.layoutParams as FrameLayout.LayoutParams).apply {
                    gravity = Gravity.CENTER
                    inAppLayout.layoutParams = this
                }
            }
            is ImageSourceCollection -> {
                // The status bar height comes from the platform dimen resource and is 0 when that
                // resource does not exist.
                val statusBar = inAppLayout.getResources().getIdentifier("status_bar_height", "dimen", "android").takeIf { it > 0 }
                    ?.let { inAppLayout.getResources().getDimensionPixelSize(it) } ?: 0
                val navBar = inAppLayout.getResources().getIdentifier("navigation_bar_height", "dimen", "android").takeIf { it > 0 }
                    ?.let { inAppLayout.getResources().getDimensionPixelSize(it) } ?: 0

                (inAppLayout.layoutParams as FrameLayout.LayoutParams).apply {
                    // Only DP margins change the placement; other margin kinds keep the inflated
                    // defaults.
                    when (inAppType.position.margin.kind) {
                        Margin.Kind.DP -> {
                            with(inAppType.position) {
                                when (gravity.verticalGravity) {
                                    VerticalGravity.TOP -> {
                                        this@apply.gravity = Gravity.TOP
                                        // The top margin clears the status bar. For example, a 63
                                        // px status bar plus a top margin that converts to 16 px
                                        // gives 79 px.
                                        setMargins(margin.left.dpToPx(), statusBar + margin.top.dpToPx(), margin.right.dpToPx(), 0)
                                    }
                                    VerticalGravity.BOTTOM -> {
                                        this@apply.gravity = Gravity.BOTTOM
                                        // The bottom margin clears the navigation bar in the same
                                        // way.
                                        setMargins(margin.left.dpToPx(), 0, margin.right.dpToPx(), navBar + margin.bottom.dpToPx())
                                    }
                                    else -> {}
                                }
                            }
                        }
                        else -> {}
                    }
                    inAppLayout.layoutParams = this
                }

                // Both holders are shared with the touch listener, so it can track a drag and
                // compare against the resting Y.
                val touchState = ValueHolder<Any?>()
                val originalY = ValueHolder<Float>()
                // Remembers the view's resting position, after layout if it is not laid out yet
                if (inAppLayout.isLaidOut && !inAppLayout.isLayoutRequested) {
                    originalY.value = inAppLayout.y
                } else {
                    inAppLayout.addOnLayoutChangeListener(LayoutPositionListener(originalY, 1, inAppLayout))
                }
                inAppLayout.setOnTouchListener(InAppTouchListener(touchState, inAppType, originalY, inAppLayout))
            }
        }
    }
}
