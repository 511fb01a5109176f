/*
 * Shows one tarot card as a FrameLayout that inflates its own layout and fills it from a
 * TarotCardModel. bindCard hides the four content layouts, then shows the one matching cardType
 * and styles its promo code with a color found through brandColor. faceDown switches between the
 * back and face views. animateBounce slides the highlight view across the card, and isFlipping
 * stays true while it runs. The highlight's gradient background is installed from onFinishInflate,
 * once a layout has happened.
 */
package com.dorsaza.tanuki.new_architercture.tarot

import android.animation.ObjectAnimator
import android.animation.ValueAnimator.REVERSE
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.core.graphics.toColorInt
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import kotlin.time.Duration.Companion.seconds
import unnamed.ClipboardNotifier
import unnamed.createBrandColorMap
import unnamed.NonFatalLogger
import unnamed.RoundedViewStyleable
import unnamed.TarotCardBinding
import unnamed.loadImage
import unnamed.setTextOrHideParent

class TarotCardView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * These strings are compared with TarotCardModel.cardType. Dish and superprize share one
     * layout, and any other value is logged and leaves every layout hidden.
     */
    companion object {
        private const val CARD_TYPE_DISCOUNT = "discount"
        private const val CARD_TYPE_DISH = "dish"
        private const val CARD_TYPE_SUPERPRIZE = "superprize"
        private const val CARD_TYPE_ORACLE = "oracle"
        private const val CARD_TYPE_BONUSES = "bonuses"

        // Brands whose promo code is drawn in white
        private const val LIGHT_TEXT_BRAND_ID = 10
        private const val SECOND_LIGHT_TEXT_BRAND_ID = 150

        /**
         * White with alpha 0xEE (238 of 255), the middle stop of the highlight gradient.
         */
        private val DEFAULT_FILL_COLOR = "#EEFFFFFF".toColorInt()
        /**
         * Converted to 1000 ms for each leg of the bounce.
         */
        private val ANIMATION_DURATION = 1.seconds

        /**
         * Gives the highlight a vertical gradient: transparent at the top and bottom, near-opaque
         * white in the middle. ShapeDrawable calls resize with its bounds, so the gradient spans
         * the current height. With null positions the stops are evenly spaced, so a 300 px
         * highlight peaks at 150 px.
         */
        private fun initFaceBackground(view: TarotCardView) {
            val highlight = view.binding.highlight
            val drawable: ShapeDrawable = PaintDrawable()
            drawable.shape = RectShape()
            drawable.shaderFactory = object : ShapeDrawable.ShaderFactory() {
                override fun resize(width: Int, height: Int): Shader =
                    LinearGradient(
                        0f,
                        0f,
                        0f,
                        height.toFloat(),
                        intArrayOf(Color.TRANSPARENT, DEFAULT_FILL_COLOR, Color.TRANSPARENT),
                        null,
                        Shader.TileMode.CLAMP
                    )
            }
            highlight.background = drawable
        }
    }

    /**
     * Built on first access by brandColor. NONE mode skips locking, so access must stay on one
     * thread.
     */
    private val brandIdToColor: Map<Int, Int> by lazy(LazyThreadSafetyMode.NONE) {
        context.createBrandColorMap()
    }
    val binding: TarotCardBinding

    var isRevealed = false

    /**
     * The initializer writes the field without running this setter, so only later assignments,
     * such as the one in init, change visibility.
     */
    var faceDown = true
        set(value) {
            field = value
            binding.back.isVisible = value
            binding.face.isVisible = !value
        }

    /**
     * Set by animateBounce: true when the animation starts, false when it ends.
     */
    var isFlipping = false

    /**
     * Runs after the property initializers above, so the faceDown read from attributes is not
     * overwritten. binding must be assigned first because faceDown's setter reads it.
     */
    init {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.view_tarot_card, this, false)
        addView(root)

        binding = TarotCardBinding.bind(root)

        // Without attributes the setter never runs, and back and face keep the visibility given in
        // the layout file.
        if (attrs != null) {
            val typedAttrs = context.obtainStyledAttributes(attrs, RoundedViewStyleable.tarotCardAttrs)
            // Reads index 0 of the styleable array, defaulting to face down. recycle must follow
            // the last read.
            faceDown = typedAttrs.getBoolean(0, true)
            typedAttrs.recycle()
        }
    }

    /**
     * If a finished layout already exists, the gradient is installed now; otherwise a layout
     * listener installs it. The listener stays registered, so each later layout change installs a
     * fresh gradient drawable.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isLaidOut && !isLayoutRequested) {
            initFaceBackground(this)
        } else {
            addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                initFaceBackground(view as TarotCardView)
            }
        }
    }

    /**
     * Inside with(context), the `this` passed to showCopied is the context, not the view.
     */
    fun copyPromoCode(promoCode: String) {
        with(context) {
            val clipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText(
                    getString(R.string.referral_intent_label_promo_code),
                    promoCode
                )
            )
            ClipboardNotifier.showCopied(this)
        }
    }

    // Looks up the brand color and reports a missing entry without failing
    private fun brandColor(brand: Int?): Int? {
        val color = brandIdToColor[brand]
        if (color == null) {
            NonFatalLogger.log(IllegalStateException("unexpected null"))
        }
        // Callers supply the fallback: bindCard uses 0 (Color.TRANSPARENT) for the stroke and
        // white for the promo code background.
        return color
    }

    /**
     * All layouts are hidden first so that a view bound again with another cardType shows only the
     * new one. For example, a brand absent from the color map gives a transparent stroke and a
     * white promo code background.
     */
    fun bindCard(model: TarotCardModel) {
        binding.layoutOracle.root.isVisible = false
        binding.layoutDiscount.root.isVisible = false
        binding.layoutBonuses.root.isVisible = false
        binding.layoutDishOrSuperprize.root.isVisible = false

        binding.container.strokeColor = brandColor(model.brand) ?: 0

        when (model.cardType) {
            CARD_TYPE_DISCOUNT -> {
                binding.layoutDiscount.root.isVisible = true
                binding.layoutDiscount.mainImage.loadImage(model.mainImage?.path)
                binding.layoutDiscount.bigText.setTextOrHideParent(model.textBigFont)
                binding.layoutDiscount.text.setTextOrHideParent(model.text)
                // Both branches set visibility explicitly because an earlier bind may have left
                // the promo code shown or hidden.
                if (model.promocode.isNullOrBlank()) {
                    binding.layoutDiscount.promocode.isGone = true
                } else {
                    binding.layoutDiscount.promocode.isVisible = true
                    binding.layoutDiscount.promocode.backgroundTintList = ColorStateList.valueOf(
                        brandColor(model.brand) ?: Color.WHITE
                    )
                    binding.layoutDiscount.promocode.setOnClickListener {
                        copyPromoCode(model.promocode)
                    }
                    binding.layoutDiscount.promocodeText.text = model.promocode
                    // The when sets the code's text color as a side effect and returns the same
                    // color for the copy icon. Brands 10 and 150 get white text and a white icon;
                    // every other brand, including null, gets black.
                    binding.layoutDiscount.copyIcon.imageTintList = ColorStateList.valueOf(
                        when (model.brand) {
                            LIGHT_TEXT_BRAND_ID, SECOND_LIGHT_TEXT_BRAND_ID -> {
                                binding.layoutDiscount.promocodeText.setTextColor(Color.WHITE)
                                Color.WHITE
                            }

                            else -> {
                                binding.layoutDiscount.promocodeText.setTextColor(Color.BLACK)
                                Color.BLACK
                            }
                        }
                    )
                }
                binding.layoutDiscount.bottomText.setTextOrHideParent(model.promoDescription)
            }

            // Promo code handling is the same as for discount. This layout also loads promoImage
            // into the bottom image and does not show textBigFont.
            CARD_TYPE_DISH, CARD_TYPE_SUPERPRIZE -> {
                binding.layoutDishOrSuperprize.root.isVisible = true
                binding.layoutDishOrSuperprize.mainImage.loadImage(model.mainImage?.path)
                binding.layoutDishOrSuperprize.text.setTextOrHideParent(model.text)
                if (model.promocode.isNullOrBlank()) {
                    binding.layoutDishOrSuperprize.promocode.isGone = true
                } else {
                    binding.layoutDishOrSuperprize.promocode.isVisible = true
                    binding.layoutDishOrSuperprize.promocode.backgroundTintList = ColorStateList.valueOf(
                        brandColor(model.brand) ?: Color.WHITE
                    )
                    binding.layoutDishOrSuperprize.promocode.setOnClickListener {
                        copyPromoCode(model.promocode)
                    }
                    binding.layoutDishOrSuperprize.promocodeText.text = model.promocode
                    binding.layoutDishOrSuperprize.copyIcon.imageTintList = ColorStateList.valueOf(

                        when (model.brand) {
                            LIGHT_TEXT_BRAND_ID, SECOND_LIGHT_TEXT_BRAND_ID -> {
                                binding.layoutDishOrSuperprize.promocodeText.setTextColor(Color.WHITE)
                                Color.WHITE
                            }

                            else -> {
                                binding.layoutDishOrSuperprize.promocodeText.setTextColor(Color.BLACK)
                                Color.BLACK
                            }
                        }
                    )
                }
                binding.layoutDishOrSuperprize.bottomText.setTextOrHideParent(model.promoDescription)
                binding.layoutDishOrSuperprize.bottomImage.loadImage(model.promoImage?.path)
            }

            // textBigFont goes straight into the bonuses view, so a null value clears its text but
            // leaves the view shown.
            CARD_TYPE_BONUSES -> {
                binding.layoutBonuses.root.isVisible = true
                binding.layoutBonuses.bonuses.text = model.textBigFont
                binding.layoutBonuses.mainText.setTextOrHideParent(model.text)
                binding.layoutBonuses.bottomText.setTextOrHideParent(model.promoDescription)
            }

            CARD_TYPE_ORACLE -> {
                binding.layoutOracle.root.isVisible = true
                binding.layoutOracle.mainImage.loadImage(model.mainImage?.path)
                binding.layoutOracle.text.setTextOrHideParent(model.text)
            }

            else -> NonFatalLogger.log(Exception("Unknown card type (${model.cardType})"))
        }
    }

    /**
     * Moves the highlight from one back-height above its place to one below. repeatCount 1 with
     * REVERSE then plays it back, so the run lasts 2000 ms after the delay. The height is read at
     * call time, so before layout it is 0 and nothing moves.
     */
    fun animateBounce(
        delayMillis: Long
    ) {
        ObjectAnimator.ofFloat(
            binding.highlight,
            View.TRANSLATION_Y,
            -binding.back.height.toFloat(),
            binding.back.height.toFloat()
        ).apply {
            duration = ANIMATION_DURATION.inWholeMilliseconds
            startDelay = delayMillis
            repeatCount = 1

            repeatMode = REVERSE
            doOnStart {
                isFlipping = true
            }
            doOnEnd {
                isFlipping = false
            }

            start()
        }
    }
}
