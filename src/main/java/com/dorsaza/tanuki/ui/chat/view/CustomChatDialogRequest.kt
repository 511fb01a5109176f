/*
 * A ConstraintLayout inflates the chat request layout into itself and offers public setters for
 * the dialog text, the yes and no labels, and the yes and no click listeners. During construction,
 * an optional initial dialog text is read from the CustomChatDialogRequest styleable.
 */
package com.dorsaza.tanuki.ui.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorsaza.tanuki.R
import unnamed.ItemChatRequestBinding

class CustomChatDialogRequest(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * The binding is created lazily on first use, which comes after init has inflated the layout
     * into this view, so bind can find the child views.
     */
    private val viewsDelegate = lazy { ItemChatRequestBinding.bind(this) }

    private val views by viewsDelegate

    init {
        LayoutInflater.from(context).inflate(R.layout.item_chat_request, this)
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomChatDialogRequest)
        // Index 0 is the styleable's first attribute. If it is missing, the result is null and the
        // layout's own text stays.
        val text = styledAttributes.getString(0)
        if(text != null) {
            setTextDialog(text)
        }
        styledAttributes.recycle()
    }

    private fun setTextDialog(text:String) {
        views.dialogText.text = text
    }

    private fun setTextNoButton(text: String) {
        views.noButton.text = text
    }

    private fun setTextYesButton(text: String) {
        views.yesButton.text = text
    }

    /**
     * Each call replaces the earlier yes listener. The wrapper drops the View argument before
     * calling onClick.
     */
    fun setYesListener(onClick:() -> Unit) {
        views.yesButton.setOnClickListener {
            onClick()
        }
    }

    fun setNoListener(onClick: () -> Unit) {
        views.noButton.setOnClickListener {
            onClick()
        }
    }

    fun setNoText(text:String) {
        setTextNoButton(text)
    }

    fun setYesText(text:String) {
        setTextYesButton(text)
    }
    fun setText(text:String) {
        setTextDialog(text)
    }
}
