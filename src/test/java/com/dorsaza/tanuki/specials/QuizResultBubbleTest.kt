/*
 * Builds QuizResultBubble directly on a plain Application with AppTheme, so none of the app's
 * startup runs. The first test feeds it results and no result, and checks which parts show. The
 * second test draws the shared background of a green bubble after a red bubble was set, and checks
 * that it stays green.
 */
package com.dorsaza.tanuki.specials

import android.app.Application
import android.view.View
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.QuizResult
import com.dorsaza.tanuki.ui.promo.special.quiz.view.QuizResultBubble
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import androidx.core.graphics.drawable.toBitmap

/** Quiz: a result bubble shows the backend's verdict; no result hides it and keeps the old text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuizResultBubbleTest {
    @Test
    fun showsResultAndHidesWithoutOne() {
        // The theme has to be set before the bubble inflates its layout, so the layout's theme
        // attributes resolve.
        val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.AppTheme) }
        val bubble = QuizResultBubble(context, null)
        bubble.setContent(QuizResult(result = 1, description = "Верно", title = "Ответ 1"))
        assertEquals(View.VISIBLE, bubble.visibility)
        assertEquals("Ответ 1", bubble.findViewById<android.widget.TextView>(R.id.quizResultBubbleViewTitle)!!.text.toString())
        // A null description and an empty title hide both the title and the content.
        bubble.setContent(QuizResult(result = 0, description = null, title = ""))
        assertEquals(View.GONE, bubble.findViewById<View>(R.id.quizResultBubbleViewTitle)!!.visibility)
        assertEquals(View.GONE, bubble.findViewById<View>(R.id.quizResultBubbleViewContent)!!.visibility)
        // A null result hides the whole bubble.
        bubble.setContent(null)
        assertEquals(View.GONE, bubble.visibility)
    }

    /** Two bubbles share one background resource: the red one's tint leaves the green one's drawable state green. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun bubblesKeepTheirOwnColour() {
        val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.AppTheme) }
        val green = QuizResultBubble(context, null).apply { setContent(QuizResult(result = 1, description = null, title = null)) }
        // The red bubble is set after the green one. If its tint changed the shared state, the
        // green bubble's drawable would now draw red.
        QuizResultBubble(context, null).setContent(QuizResult(result = 0, description = null, title = null))
        // newDrawable builds a fresh drawable from the background's shared constant state, so its
        // pixels show what that state holds.
        val state = green.findViewById<View>(R.id.container)!!.background.constantState!!.newDrawable()
        // Reads the middle pixel of a 4×4 bitmap, away from any edge.
        assertEquals(context.getColor(R.color.accentGreen), state.toBitmap(4, 4).getPixel(2, 2))
    }
}
