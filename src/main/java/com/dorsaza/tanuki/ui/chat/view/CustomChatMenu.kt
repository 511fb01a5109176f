/*
 * A ConstraintLayout inflates the chat menu layout, shows an optional dialog text taken from the
 * CustomChatMenu styleable, and puts a ChatMenuAdapter on its list. The adapter's item clicks go
 * to the listener most recently given to setListener.
 */
package com.dorsaza.tanuki.ui.chat.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorsaza.tanuki.R
import unnamed.ChatMenuAdapter
import unnamed.ChatMenuItem
import unnamed.ItemChatMenuBinding

@SuppressLint("CustomViewStyleable")
class CustomChatMenu(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val viewsDelegate = lazy { ItemChatMenuBinding.bind(this) }

    private val views by viewsDelegate
    
    /**
     * This stays null until setListener is called. Clicks that come before then are dropped by the
     * safe call below.
     */
    private var listener:((ChatMenuItem)->Unit)? = null
    
    val adapter = ChatMenuAdapter{
        listener?.invoke(it)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.item_chat_menu, this)
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomChatMenu)
        val text = styledAttributes.getString(0)
        // The string has already been read out, so recycling before it is used is fine.
        styledAttributes.recycle()
        if(text != null) {
            setTextDialog(text)
        }
        views.menuList.adapter = adapter
    }

    private fun setTextDialog(text:String) {
        views.dialogText.text = text
    }

    fun setListener(listener: (ChatMenuItem) -> Unit) {
        this.listener = listener
    }

    fun setText(text:String) {
        setTextDialog(text)
    }
}
