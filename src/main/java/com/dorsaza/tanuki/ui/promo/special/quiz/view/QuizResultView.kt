/*
 * Shows a title and a content text over a tinted container. The tint depends on two inputs: the
 * last title and the isCounterOfOrders flag. Both setText and the flag's observer call
 * updateBackgroundColor, so calling enableCounterOfOrders before or after setTitleText gives the
 * same colour.
 */
package com.dorsaza.tanuki.ui.promo.special.quiz.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import kotlin.properties.Delegates
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.ViewQuizResultBinding
import unnamed.hasText

class QuizResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // In the layout editor the binding is created right away
    private val views: ViewQuizResultBinding by viewBinding(ViewQuizResultBinding::bind)

    /**
     * Delegates.observable runs the callback after every assignment, even when the value does not
     * change, so the background is repainted using the title already stored.
     */
    private var isCounterOfOrders: Boolean by Delegates.observable(false) { _, _, _ ->
        updateBackgroundColor()
    }

    /**
     * Keeps the last title so the colour can be recomputed when the flag changes. Because this is
     * declared above init, its null initialiser has already run when init stores the XML title
     * here.
     */
    private var title: String? = null

    private fun setBackgroundColor(value: Int?) {
        if (value == null) return

        views.container.background.mutate().setTint(value)
    }

    private fun setBackgroundColorValue(color: Int?) = setBackgroundColor(color)

    private fun setContent(value: String?) {
        views.quizResultViewContent.isVisible = hasText(value)
        views.quizResultViewContent.text = value
    }

    private fun setText(value: String?) {
        title = value
        views.quizResultViewTitle.isVisible = hasText(value)
        views.quizResultViewTitle.text = value
        updateBackgroundColor()
    }

    fun updateBackgroundColor() {
        // The title counts only if it parses as an integer. For example, "0" with the flag on
        // gives accentRed; "0" with the flag off, or "3", "abc" or null, gives grey40.
        val color = when (title?.toIntOrNull()) {
            0 -> when (isCounterOfOrders) {
                true -> R.color.accentRed
                else -> R.color.grey40
            }
            else -> R.color.grey40
        }
        setBackgroundColorValue(resources.getColor(color, context.theme))
    }

    init {
        LayoutInflater.from(context).inflate(
            R.layout.view_quiz_result, this
        )
        context.obtainStyledAttributes(attrs, R.styleable.quizResultViewAttrs).run {
            // Each setter here goes through setText, which also sets the initial tint.
            getString(R.styleable.quizResultViewAttrs_quizResultText)?.let(::setTitleText)
            getString(R.styleable.quizResultViewAttrs_contentResultText)?.let(::setContentText)
            recycle()
        }
    }

    fun setTitleText(textTitle: String?) = setText(textTitle)

    fun setContentText(textContent: String?) = setContent(textContent)

    /**
     * There is no way to switch the flag back off; once enabled, a title of "0" stays red.
     */
    fun enableCounterOfOrders() {
        isCounterOfOrders = true
    }
}
