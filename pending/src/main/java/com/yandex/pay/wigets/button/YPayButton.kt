/*
 * Draws a pay button inside a FrameLayout. The constructor inflates a layout, checks that each
 * required child view exists, wraps the views in a ButtonBinding for a ButtonConfigurator, and
 * reads the color scheme, corner radius and outline flag from XML attributes. A setter that
 * changes a value, attachment to a window, and each size change (deferred to the next pre-draw)
 * all call refresh(). refresh() copies the four settings into the configurator's state and redraws
 * background, text colors, logo, scale, width level and status views from that state. onMeasure
 * clamps the height between MIN_HEIGHT and MAX_HEIGHT and raises the width to at least MIN_WIDTH
 * before layout hands refresh its sizes.
 */
package com.yandex.pay.wigets.button

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorsaza.tanuki.R

import java.util.Locale

import unnamed.ButtonBinding
import unnamed.ButtonConfigurator
import unnamed.ButtonLevel
import unnamed.CoroutineScope
import unnamed.CoroutineScopes
import unnamed.DpUtils
import unnamed.HostConfiguration
import unnamed.JobFactory
import unnamed.LayeredDrawable
import unnamed.LocaleOption
import unnamed.MainDispatcherHolder
import unnamed.MathUtils
import unnamed.PostAction
import unnamed.StyleableAttrs
import unnamed.ThemeMode
import unnamed.ViewLookup
import unnamed.ViewTreeHelper

/**
 * Open so subclasses can override the color scheme accessors. The lifecycle and measuring
 * overrides are final.
 */
open class YPayButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Holds the inflated child views. refresh reaches the same object through
     * configurator.binding.
     */
    val binding: ButtonBinding
    /**
     * Carries the mutable state (hostConfig, status, level) and lookup tables that refresh reads
     * and writes. If this is replaced, the next refresh draws from the new instance's state.
     */
    var configurator: ButtonConfigurator

    /**
     * Combines the job from JobFactory with the immediate main dispatcher. It is cancelled in
     * onDetachedFromWindow.
     */
    val buttonScope: CoroutineScope =
        CoroutineScopes.create(JobFactory.supervisorJob() + MainDispatcherHolder.dispatcher.immediate)

    /**
     * init assigns these four fields directly rather than through their setters, so construction
     * never triggers refresh.
     */
    private var buttonColorScheme: ThemeMode
    private var cornerRadius: Float
    private var hasOutlineBorder: Boolean
    private var locale: LocaleOption

    open fun getButtonColorScheme() = buttonColorScheme
    /**
     * Each setter compares first, so assigning the current value does no redraw. Any real change
     * rebuilds the full appearance via refresh.
     */
    open fun setButtonColorScheme(value: ThemeMode) {
        if (buttonColorScheme != value) {
            buttonColorScheme = value
            refresh()
        }
    }

    fun getCornerRadius() = cornerRadius
    fun setCornerRadius(value: Float) {
        if (cornerRadius != value) {
            cornerRadius = value
            refresh()
        }
    }

    fun getHasOutlineBorder() = hasOutlineBorder
    fun setHasOutlineBorder(value: Boolean) {
        if (hasOutlineBorder != value) {
            hasOutlineBorder = value
            refresh()
        }
    }

    fun getLocale() = locale
    fun setLocale(value: LocaleOption) {
        if (locale != value) {
            locale = value
            refresh()
        }
    }

    init {
        // Inflating with this view as root attaches the layout's views as children, which the
        // lookups below then search.
        LayoutInflater.from(context).inflate(R.layout.ypay_view_button_pay, this)

        // If a required view is missing from the layout, construction fails with a
        // NullPointerException naming the resource id.
        val containerContent = ViewLookup.findChildViewById(this, R.id.containerContent) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.containerContent)}")

        val containerData = ViewLookup.findChildViewById(this, R.id.containerData) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.containerData)}")

        // containerTitle is only checked for presence. It is not kept in the binding.
        ViewLookup.findChildViewById(this, R.id.containerTitle) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.containerTitle)}")

        val imageLogo = ViewLookup.findChildViewById(this, R.id.imageLogo) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.imageLogo)}")

        val progressLoading = ViewLookup.findChildViewById(this, R.id.progressLoading) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.progressLoading)}")

        val textErrorMessage = ViewLookup.findChildViewById(this, R.id.textErrorMessage) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.textErrorMessage)}")

        val textSubtitle = ViewLookup.findChildViewById(this, R.id.textSubtitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.textSubtitle)}")

        val textTitle = ViewLookup.findChildViewById(this, R.id.textTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.textTitle)}")


        binding = ButtonBinding(
            root = this,
            containerContent = containerContent,
            containerData = containerData,
            imageLogo = imageLogo,
            progressLoading = progressLoading,
            textErrorMessage = textErrorMessage,
            textSubtitle = textSubtitle,
            textTitle = textTitle
        )

        configurator = ButtonConfigurator(binding)

        val attributes =
            context.obtainStyledAttributes(attrs, StyleableAttrs.payButton, 0, 0)

        // Index 1 of the payButton styleable is read as a ThemeMode ordinal, and an absent
        // attribute gives 0, the first entry. The array is recycled in finally even if reading
        // throws.
        val colorSchemeIndex = try {
            attributes.getInt(1, 0)
        } finally {
            attributes.recycle()
        }
        // An index outside ThemeMode.entries, for example one equal to entries.size, throws
        // IllegalStateException.
        buttonColorScheme =
            ThemeMode.entries.getOrNull(colorSchemeIndex)
                ?: error("Unsupported color scheme: $colorSchemeIndex")

        // This is the fallback when the dimension at index 2 is absent.
        val cornerRadius = resources.getDimension(R.dimen.ypay_default_corner_radius)
        // Each attribute is read from its own TypedArray, which is obtained and recycled
        // separately.
        val cornerRadiusTypedArray = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.payButton, 0, 0
        )

        try {
            this.cornerRadius =
                cornerRadiusTypedArray.getDimension(
                    2,
                    cornerRadius
                )
        } finally {
            cornerRadiusTypedArray.recycle()
        }

        val hasOutlineBorderTypedArray = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.payButton, 0, 0
        )

        try {
            // The outline defaults to true when index 3 is absent.
            this.hasOutlineBorder =
                hasOutlineBorderTypedArray.getBoolean(3, true)
        } finally {
            hasOutlineBorderTypedArray.recycle()
        }

        // The locale is not read from XML. It starts as SYSTEM and changes only through setLocale.
        this.locale = LocaleOption.SYSTEM
    }

    /**
     * Rebuilds the whole appearance from the current fields on every call, so repeated calls give
     * the same result. Scaling is skipped while the content container has zero height, and level
     * and status rendering are skipped while it has zero width.
     */
    fun refresh() {
        // The host config is replaced first because every later step reads it back from the
        // configurator state rather than from the fields.
        configurator.state.hostConfig = HostConfiguration(
            colorScheme = getButtonColorScheme(),
            cornerRadius = cornerRadius,
            hasOutline = hasOutlineBorder,
            locale = locale
        )

        val hostConfig = configurator.state.hostConfig
        val isDark = configurator.isDarkScheme(hostConfig.colorScheme)
        val buttonContext = configurator.context()

        // Background: gradient layers with the configured corner radius, wrapped in a ripple
        val background = LayeredDrawable(arrayOf<Drawable>())
        // A dark scheme stacks three gradient layers. A light scheme uses one layer, choosing the
        // outline variant when hasOutline is set.
        val gradients = if (isDark) {
            listOf(
                R.drawable.ypay_gradient_pay_button_dark_purple,
                R.drawable.ypay_gradient_pay_button_dark_pink,
                R.drawable.ypay_gradient_pay_button_dark_orange
            )
        } else if (hostConfig.hasOutline) {
            listOf(R.drawable.ypay_gradient_pay_button_light_orange_outline)
        } else {
            listOf(R.drawable.ypay_gradient_pay_button_light_orange)
        }
        for (gradientRes in gradients) {
            background.addLayer(DpUtils.getDrawable(buttonContext, gradientRes))
        }
        background.mutate()
        // Only GradientDrawable layers receive the corner radius. Other layer types keep their
        // loaded shape.
        for (index in 0 until background.numberOfLayers) {
            (background.getDrawable(index) as? GradientDrawable)?.setCornerRadius(hostConfig.cornerRadius)
        }

        val configResources = configurator.context().resources
        val configTheme = configurator.context().theme
        val rippleColor = ColorStateList.valueOf(
            configResources.getColor(R.color.ypay_payment_button_edge_effect, configTheme)
        )
        // The ripple wraps the gradient stack, so the pressed effect sits on the same rounded
        // background.
        configurator.binding.root.background = RippleDrawable(rippleColor, background, null)

        val buttonState = configurator.state
        val viewBinding = configurator.binding
        // The title color comes from the configurator for the current state. The loading tint and
        // error text reuse the same color resource.
        viewBinding.textTitle.setTextColor(
            configurator.context().getColor(configurator.textColorRes(buttonState))
        )

        // ypay_default_600 is chosen when the button scheme matches system night mode (a dark
        // button at night or a light button by day). ypay_default_200 is chosen when they differ.
        val subtitleColorRes = if (configurator.isDarkScheme(buttonState.hostConfig.colorScheme)) {
            if (DpUtils.isNightMode(configurator.context().resources)) {
                R.color.ypay_default_600
            } else {
                R.color.ypay_default_200
            }
        } else {
            if (!DpUtils.isNightMode(configurator.context().resources)) {
                R.color.ypay_default_600
            } else {
                R.color.ypay_default_200
            }
        }
        val subtitle = viewBinding.textSubtitle
        subtitle.setTextColor(configurator.context().getColor(subtitleColorRes))

        // Logo by language and scheme, falling back to the English logo for the scheme
        val stateConfig = buttonState.hostConfig
        // SYSTEM resolves to the default JVM locale's language at each refresh, so a later change
        // to the default locale shows on the next refresh.
        val language = when (stateConfig.locale) {
            LocaleOption.RU -> "ru"
            LocaleOption.EN -> "en"
            LocaleOption.SYSTEM -> Locale.getDefault().language
        }
        // Keys are (language, dark scheme). A SYSTEM locale such as "de" has no entry, so it falls
        // back to an English logo picked by the button scheme.
        val logoRes = configurator.logoResources[Pair(language, configurator.isDarkScheme(stateConfig.colorScheme))]
            ?: if (configurator.isDarkScheme(stateConfig.colorScheme)) {
                R.drawable.ypay_ic_logo_dark_theme_en
            } else {
                R.drawable.ypay_ic_logo_light_theme_en
            }
        viewBinding.imageLogo.setImageDrawable(DpUtils.getDrawable(configurator.context(), logoRes))

        // Scale the content to the button height
        val content = viewBinding.containerContent
        // Example: with the root at 0.7 times BASE_HEIGHT, scale is 0.7, so the subtitle is hidden
        // and scale rises to 0.8, which is applied. At 1.5 times, no scaling is applied, but 1.5
        // still widens the width thresholds below.
        var scale: Float
        // The content container's height gates scaling, while the ratio uses the root height.
        // Before layout the scale stays 1.
        if (content.height != 0) {
            scale = viewBinding.root.height.toFloat() / ButtonConfigurator.BASE_HEIGHT
            if (scale <= 0.75f) {
                viewBinding.textSubtitle.visibility = View.GONE
                scale += 0.1f
            }
            // A ratio above 1.3 leaves the previous scaleX and scaleY in place.
            if (scale <= 1.3f) {
                content.scaleX = scale
                content.scaleY = scale
            }
        } else {
            scale = 1.0f
        }

        // Level and status rendering wait until the content has a width, so before the first
        // layout the status views keep their inflated state.
        if (content.width != 0) {
            val maxLevelWidth = (MAX_LEVEL_WIDTH * scale).toInt()
            val mediumLevelWidth = (MEDIUM_LEVEL_WIDTH * scale).toInt()
            val width = viewBinding.root.width
            val title = viewBinding.textTitle
            // Branches are tried in order, so a width exactly equal to maxLevelWidth is MAX. For
            // example, at scale 1 a width of 200dp is MEDIUM (160dp up to 220dp) and 150dp is MIN.
            configurator.level = when {
                width in maxLevelWidth..Int.MAX_VALUE -> {
                    // textSize is set in sp. MIN sets no sizes and keeps whatever the previous
                    // level set.
                    title.textSize = 18.0f
                    subtitle.textSize = 14.0f
                    ButtonLevel.MAX
                }

                width in mediumLevelWidth..maxLevelWidth -> {
                    title.textSize = 16.0f
                    subtitle.textSize = 12.0f
                    ButtonLevel.MEDIUM
                }

                else -> ButtonLevel.MIN
            }

            val loadingAnimator = configurator.loadingAnimator
            // Status is matched by ordinal: 0 shows the data container, 1 the loading indicator
            // and 2 the error message. Any other ordinal throws.
            when (buttonState.status.ordinal) {
                0 -> {
                    val level = configurator.level
                    viewBinding.containerData.visibility = View.VISIBLE
                    viewBinding.progressLoading.visibility = View.INVISIBLE
                    viewBinding.textErrorMessage.visibility = View.INVISIBLE
                    loadingAnimator.cancel()
                    // The subtitle is hidden in this state whatever the scale. The title shows the
                    // level's cashbackAndSplitTitle string when the level has one and is hidden
                    // otherwise.
                    val cashbackAndSplitTitle = level.cashbackAndSplitTitle
                    viewBinding.textSubtitle.visibility = View.GONE
                    val titleView = viewBinding.textTitle
                    if (cashbackAndSplitTitle != null) {
                        titleView.text = configurator.context().getString(cashbackAndSplitTitle)
                        titleView.visibility = View.VISIBLE
                    } else {
                        titleView.visibility = View.GONE
                    }
                }

                1 -> {
                    viewBinding.progressLoading.visibility = View.VISIBLE
                    viewBinding.containerData.visibility = View.INVISIBLE
                    viewBinding.textErrorMessage.visibility = View.INVISIBLE
                    // The drawable is reloaded and retinted on each refresh, so it follows the
                    // current text color.
                    val loadingDrawable =
                        DpUtils.getDrawable(configurator.context(), R.drawable.ypay_ic_ellipse_loading)
                    loadingDrawable?.setTint(
                        configurator.context().getColor(configurator.textColorRes(buttonState))
                    )
                    viewBinding.progressLoading.setImageDrawable(loadingDrawable)
                    loadingAnimator.start()
                }

                2 -> {
                    val level = configurator.level
                    viewBinding.progressLoading.visibility = View.INVISIBLE
                    viewBinding.containerData.visibility = View.INVISIBLE
                    val errorMessage = viewBinding.textErrorMessage
                    errorMessage.visibility = View.VISIBLE
                    errorMessage.setTextColor(
                        configurator.context().getColor(configurator.textColorRes(buttonState))
                    )
                    loadingAnimator.cancel()
                    // The message string is picked by the width level computed just above.
                    errorMessage.text = when (level) {
                        ButtonLevel.MAX -> configurator.context().getString(R.string.ypay_something_went_wrong)
                        ButtonLevel.MEDIUM -> configurator.context().getString(R.string.ypay_something_wrong)
                        ButtonLevel.MIN -> configurator.context().getString(R.string.ypay_error)
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Attaching redraws with the settings and size known at that moment.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refresh()
    }

    final override fun onDetachedFromWindow() {
        // Cancelling the scope stops coroutines launched in buttonScope before the view leaves the
        // window.
        CoroutineScopes.cancel(buttonScope, null)
        super.onDetachedFromWindow()
    }

    /**
     * Only the size of each spec is replaced. The incoming mode is kept.
     */
    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val unconstrainedHeight = MeasureSpec.getSize(heightMeasureSpec)
        val currentHeight = unconstrainedHeight

        val heightSpec = when {
            // Example: a 120dp height becomes 100dp and a 30dp height becomes 45dp, each keeping
            // its mode. A 60dp height passes unchanged.
            currentHeight > MAX_HEIGHT -> {
                MeasureSpec.makeMeasureSpec(
                    MAX_HEIGHT,
                    MeasureSpec.getMode(heightMeasureSpec)
                )
            }

            currentHeight < MIN_HEIGHT -> {
                // Besides clamping, a PostAction is queued to run after this measure pass.
                post(PostAction(4))
                MeasureSpec.makeMeasureSpec(
                    MIN_HEIGHT,
                    MeasureSpec.getMode(heightMeasureSpec)
                )
            }

            else -> {
                heightMeasureSpec
            }
        }

        var widthSpec = widthMeasureSpec
        val unconstrainedWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Width has no upper bound. Only a size below MIN_WIDTH is raised, which also queues
        // another PostAction.
        if (unconstrainedWidth < MIN_WIDTH) {
            post(PostAction(5))
            widthSpec = MeasureSpec.makeMeasureSpec(MIN_WIDTH, MeasureSpec.getMode(widthMeasureSpec))
        }

        super.onMeasure(widthSpec, heightSpec)
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // refresh reads root and content sizes, so it is deferred to the next pre-draw, after the
        // children are laid out for the new size.
        ViewTreeHelper.addOneShotPreDraw(this) {
            refresh()
        }
    }

    companion object {
        /**
         * These pixel thresholds are fixed when the companion initializes, using DpUtils'
         * conversion.
         */
        @JvmField
        val MAX_HEIGHT: Int = DpUtils.dpToPx(100)

        @JvmField
        val MIN_HEIGHT: Int = DpUtils.dpToPx(45)

        @JvmField
        val MAX_LEVEL_WIDTH: Int = DpUtils.dpToPx(220)

        @JvmField
        val MEDIUM_LEVEL_WIDTH: Int = DpUtils.dpToPx(160)

        @JvmField
        val MIN_WIDTH: Int = DpUtils.dpToPx(100)

        /**
         * The dp figure is computed back from the pixel value using the system display density and
         * rounded. For example, 45dp at density 2 is 90px and reads back as 45.
         */
        @JvmField
        val MIN_HEIGHT_MESSAGE: String = "YPayButton has incorrect height. Min height must be ${
            MathUtils.roundToInt(MIN_HEIGHT.toFloat() / Resources.getSystem().displayMetrics.density)
        } dp"

        @JvmField
        val MIN_WIDTH_MESSAGE: String = "YPayButton has incorrect width. Min width must be ${
            MathUtils.roundToInt(MIN_WIDTH.toFloat() / Resources.getSystem().displayMetrics.density)
        } dp"
    }
}
