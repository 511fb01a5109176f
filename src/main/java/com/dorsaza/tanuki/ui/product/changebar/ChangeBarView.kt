/*
 * Shows a two-option toggle whose chosen side gets a highlight background and raised elevation.
 * The constructor inflates the layout and applies the XML attributes; firstIsChecked holds the
 * choice and updateBackgrounds paints it onto the two title views. A click flips the choice,
 * reports it to the setOnChangeListener callback and repaints.
 */
package com.dorsaza.tanuki.ui.product.changebar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorsaza.tanuki.R
import unnamed.AppContextProvider
import unnamed.CustomChangeBarBinding
import unnamed.DependencyContainer
import unnamed.KoinComponent
import unnamed.RoundedViewStyleable
import unnamed.ViewsDelegate
import unnamed.currentKoin
import unnamed.dpToPx

@SuppressLint("CustomViewStyleable")
class ChangeBarView
    : LinearLayout, KoinComponent {

    // Bound lazily, in edit mode too: this runs before the constructor inflates the layout
    private val views: CustomChangeBarBinding by ViewsDelegate<ChangeBarView, CustomChangeBarBinding>({}, CustomChangeBarBinding::bind)
    private var selectedBackground: Drawable? = null
    private var firstIsChecked = true
    val startChooseValue: Boolean
        get() = firstIsChecked

    // Inflation comes first because every setter below writes into the bound views. With null
    // attrs nothing is applied, so no highlight is drawn until updateBackgrounds is called.
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.custom_change_bar, this)
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, RoundedViewStyleable.changeBarView).apply {
                getString(3)?.let { setTitleAdd(it) }
                getString(4)?.let { setTitleRemove(it) }
                getDrawable(0)?.let { setBackgroundDraw(it) }
                // Read before the flag on the next line, so the repaint that the flag triggers
                // already has this drawable; without the attribute the selected title gets a null
                // background.
                getDrawable(1)?.let { selectedBackground = it }
                // A missing attribute defaults to true, which selects the add title.
                setFirstIsChecked(getBoolean(2, true))
                recycle()
            }
        }
    }

    private fun setTitleRemove(value: String) {
        views.removeTitleView.text = value
    }

    private fun setTitleAdd(value: String) {
        views.addTitleView.text = value
    }

    private fun setBackgroundDraw(value: Drawable) {
        views.backgroundView.background = value
    }

    private fun setFirstIsChecked(value: Boolean) {
        firstIsChecked = value
        updateBackgrounds()
    }

    // Gives exactly one title the highlight and dpToPx(2) elevation, and strips both from the
    // other title.
    fun updateBackgrounds() {
        if (startChooseValue) {
            views.addTitleView.background = selectedBackground
            views.addTitleView.elevation = this@ChangeBarView.dpToPx(2).toFloat()
            views.removeTitleView.background = null
            views.removeTitleView.elevation = 0f
        } else {
            views.addTitleView.background = null
            views.addTitleView.elevation = 0f
            views.removeTitleView.elevation = this@ChangeBarView.dpToPx(2).toFloat()
            views.removeTitleView.background = selectedBackground
        }
    }

    // Replaces any earlier click listener on the bar. Example: with the add side chosen, a tap
    // sets the flag to false, repaints, then calls onChange(false).
    fun setOnChangeListener(onChange: (Boolean) -> Unit) {
        setOnClickListener {
            setFirstIsChecked(!startChooseValue)
            onChange.invoke(startChooseValue)
            updateBackgrounds()
        }
    }

    override fun getKoin(): DependencyContainer {
        return AppContextProvider.currentKoin()
    }
}
