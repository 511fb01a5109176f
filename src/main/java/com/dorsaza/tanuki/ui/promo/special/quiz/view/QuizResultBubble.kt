/*
 * Draws one quiz result as a tinted card with an icon, a title and a body text. The init block
 * inflates view_quiz_result_bubble and seeds the card from XML attributes. setContent(QuizResult)
 * later overwrites the card from the model. Result code 1 picks green with a check icon; every
 * other code, including null, picks red with a cross. The private nullable-argument setters are
 * shared by both paths and ignore null colours and drawables.
 */
package com.dorsaza.tanuki.ui.promo.special.quiz.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.QuizResult
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.Koin
import unnamed.KoinComponent
import unnamed.ViewQuizResultBubbleBinding
import unnamed.globalKoin
import unnamed.hasText
import unnamed.resolveThemeColor

class QuizResultBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {
    /**
     * Koin lookups from this view use the container returned by globalKoin.
     */
    override fun getKoin(): Koin = globalKoin()

    // In the layout editor the binding is created right away
    private val views: ViewQuizResultBubbleBinding by viewBinding(ViewQuizResultBubbleBinding::bind)

    private fun setBackgroundColor(value: Int?) {
        if (value == null) return

        // mutate() gives this background its own drawable state, so the tint does not spread to
        // other views that share the same drawable resource.
        views.container.background.mutate().setTint(value)
    }

    private fun setIcon(value: Drawable?) {
        if (value == null) return

        views.icon.setImageDrawable(value)
    }

    private fun setText(value: String?) {
        // Visibility follows hasText, but the text is assigned either way.
        views.quizResultBubbleViewTitle.isVisible = hasText(value)
        views.quizResultBubbleViewTitle.text = value
    }

    private fun setContent(value: String?) {
        views.quizResultBubbleViewContent.isVisible = hasText(value)
        views.quizResultBubbleViewContent.text = value
    }

    /**
     * For example, resultID 1 gives accentGreen, while 0, 2 or null all fall to the else branch
     * and give accentRed.
     */
    private fun setBackgroundColorByResult(resultID: Int?) {
        val theme = context.theme
        // Nullable type keeps the call on the private overload instead of View.setBackgroundColor
        val color: Int? = when (resultID) {
            1 -> resources.getColor(R.color.accentGreen, theme)
            else -> resources.getColor(R.color.accentRed, theme)
        }
        setBackgroundColor(color)
    }

    private fun setIconByResult(resultID: Int?) {
        val theme = context.theme
        val icon = when (resultID) {
            1 -> resources.getDrawable(R.drawable.ic_green_check, theme)
            else -> resources.getDrawable(R.drawable.ic_red_cross, theme)
        }
        setIcon(icon)
    }

    init {
        // Inflation must happen before the attribute block below, because every setter reads child
        // views through the binding.
        LayoutInflater.from(context).inflate(R.layout.view_quiz_result_bubble, this)

        // If android:background is not set, the tint falls back to the resolveThemeColor result
        // for accentGreen; recycle() releases the TypedArray after all reads.
        context.obtainStyledAttributes(attrs, R.styleable.quizResultBubbleAttrs).run {
            // Nullable type keeps the call on the private overload instead of View.setBackgroundColor
            (getColor(
                R.styleable.quizResultBubbleAttrs_android_background,
                context.theme.resolveThemeColor(R.color.accentGreen)
            ) as Int?).let(::setBackgroundColor)
            getString(R.styleable.quizResultBubbleAttrs_titleText)?.let(::setText)
            getString(R.styleable.quizResultBubbleAttrs_contentText)?.let { setContent(it) }
            getDrawable(R.styleable.quizResultBubbleAttrs_quiz_icon)?.let(::setIcon)
            recycle()
        }
    }

    private fun setTitleText(title: String?) =
        setText(title)

    private fun setContentText(description: String?) =
        setContent(description)

    /**
     * A null result hides the bubble and returns, so the icon, colour and texts from the last
     * result stay in the hidden view. Otherwise the icon and colour are derived from the same
     * result code, and then the title and description go through the hasText visibility rule.
     */
    fun setContent(quizResult: QuizResult?) {
        isVisible = quizResult != null
        if (quizResult == null) return
        setIconByResult(quizResult.result)
        setBackgroundColorByResult(quizResult.result)
        setTitleText(quizResult.title)
        setContentText(quizResult.description)
    }
}
