package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.dorsaza.tanuki.R

/** A screen's top bar: a back button and one icon button on the right. */
class CustomToolbar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val backButton = Button(context).apply { id = R.id.toolbarBack; text = context.getString(R.string.profile_back) }
    val iconButton = ImageView(context).apply { id = R.id.toolbarIcon }

    init {
        addView(backButton)
        addView(iconButton)
    }

    fun setOnBackClickListener(onBack: () -> Unit) = backButton.setOnClickListener { onBack() }

    /** specials: the back button's action (the quiz promo details', QuizPromoDetailsCallback). */
    fun setAction(action: () -> Unit) = setOnBackClickListener(action)

    fun setOnIconClickListener(onIcon: () -> Unit) = iconButton.setOnClickListener { onIcon() }

    fun setIconImage(drawable: Drawable?) = iconButton.setImageDrawable(drawable)
}
