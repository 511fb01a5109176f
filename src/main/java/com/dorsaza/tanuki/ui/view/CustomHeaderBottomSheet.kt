/*
 * A header bar for bottom sheets: a title between an optional back button on the left and an image
 * button on the right, plus a collapsed-state header view. The constructor inflates the layout,
 * then reads the styled XML attributes and passes each one through the matching property, whose
 * setter updates the bound child views. Later calls to the same properties or helper methods
 * change the header at runtime. The back button's visibility is set both by leftButtonIsVisible
 * and by iconLeftButton, so whichever is assigned last wins.
 */
package com.dorsaza.tanuki.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.R
import unnamed.CustomHeaderBottomSheetBinding
import unnamed.RoundedViewStyleable

class CustomHeaderBottomSheet(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Binds to children of this layout, so it can be used only after the inflate call in init has
     * added them.
     */
    private val views: CustomHeaderBottomSheetBinding by viewBinding(CustomHeaderBottomSheetBinding::bind)




    fun setOnBackButtonClickListener(function: () -> Unit) {
        views.backButton.setOnClickListener { function() }
    }

    fun setOnImageButtonClickListener(function: () -> Unit) {
        views.imageButton.setOnClickListener { function() }
    }

    /**
     * Holds a color resource id, not a color value, and the setter resolves it without a theme.
     * Null is stored but leaves the title's current color.
     */
    var textColor: Int? = null
        set(value) {
            field = value
            value?.let {
                val color = resources.getColor(value, null)
                views.title.setTextColor(color)
            }
        }

    /**
     * The getter converts the title's text, so it returns an empty string rather than null when no
     * title is set.
     */
    var text: String?
        get() = views.title.text.toString()
        set(value) {
            views.title.text = value
        }

    /**
     * Null keeps the back button's current visibility; true shows it and false removes it from
     * layout.
     */
    var leftButtonIsVisible: Boolean? = null
        set(value) {
            field = value
            value?.let {
                views.backButton.setVisibility(if (value) VISIBLE else GONE)
            }
        }


    var textGone: Boolean = false
        set(value) {
            field = value
            views.title.setVisibility(if (value) GONE else VISIBLE)
        }

    var collapseIsVisible: Boolean = false
        set(value) {
            field = value
            views.collapsedViewHeader.setVisibility(if (value) VISIBLE else GONE)

        }

    /**
     * A non-null drawable shows the back button and puts the drawable in its icon; null hides the
     * button and leaves the old icon image in place.
     */
    var iconLeftButton: Drawable? = null
        set(value) {
            field = value
            views.backButton.setVisibility(if (value != null) VISIBLE else GONE)
            value?.let {
                views.leftIcon.setImageDrawable(value)
            }
        }

    var iconRightButton: Drawable? = null
        set(value) {
            field = value
            views.imageButton.setVisibility(if (value != null) VISIBLE else GONE)
            value?.let {
                views.rightIcon.setImageDrawable(value)
            }
        }


    fun setImageBackButtonDrawable(mDrawableId: Int) {

        // A resource id that cannot be resolved makes getDrawable throw; runCatching swallows
        // that, leaving the icon and the button's visibility unchanged.
        runCatching {
            iconLeftButton = resources.getDrawable(mDrawableId, context.theme)
        }
    }

    fun setImageButtonDrawable(mDrawableId: Int) {

        runCatching {
            iconRightButton = resources.getDrawable(
                mDrawableId,
                context.theme
            )
        }
    }

    /** pay: the left button's icon (the tips payment sheet shows a cross there). */
    fun setIconImage(drawable: Drawable) {
        iconLeftButton = drawable
    }

    fun setLeftButtonVisibility(leftButtonIsVisible: Boolean){
        this.leftButtonIsVisible = leftButtonIsVisible
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_header_bottom_sheet, this)
        val attributes =
            context.obtainStyledAttributes(
                attrs,
                RoundedViewStyleable.headerBottomSheetAttrs
            )
        // Attributes are read after inflation because each setter writes into the child views. The
        // string at index 5, when present, becomes the title.
        attributes.getString(
            5
        )?.let {
            text = it
        }

        // Falls back to R.color.primary2 when the attribute is absent, so the title color is
        // always set from a resource.
        textColor =
            attributes.getResourceId(
                7,
                R.color.primary2
            )

        leftButtonIsVisible = attributes.getBoolean(
            3,
            false
        )

        textGone = attributes.getBoolean(
            8,
            false
        )

        collapseIsVisible = attributes.getBoolean(
            0,
            false
        )

        // Assigned after leftButtonIsVisible, so a drawable here shows the back button even when
        // the boolean at index 3 was false.
        attributes.getDrawable(
            2
        )?.let {
            iconLeftButton = it
        }

        attributes.getDrawable(
            4
        )?.let {
            iconRightButton = it
        }

        // Defaults to centered text when the attribute is missing.
        val textAlignment = attributes.getInt(
            6,
            android.view.View.TEXT_ALIGNMENT_CENTER
        )

        views.title.textAlignment = textAlignment
        // Recycling comes last because the typed array cannot be read once it has been recycled.
        attributes.recycle()
    }
}
