package com.dorsaza.tanuki.chat

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.chat.ProfileChatFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import ru.mellelor.android.sdk.Message
import unnamed.MellelorSessionManager
import unnamed.MessageAdapter

/** The chat opens on its session, sends what is typed, shows the operator's answer and its quick answers. */
class ChatTest : AppTest() {

    @Test
    fun typedMessageIsSentAndTheOperatorAnswersWithQuickAnswers() {
        val activity = launchMain().get()
        var ready = false
        MellelorSessionManager.runWhenSessionReady { ready = true }
        waitFor { ready }
        activity.navController().navigate(R.id.profileChatFragment)
        idle()
        val chat = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single() as ProfileChatFragment
        val list = chat.binding.messageList
        val adapter = list.adapter as MessageAdapter

        chat.binding.textInputField.setText("   ")
        assertFalse(chat.binding.sendButton.isEnabled)
        chat.binding.textInputField.setText("Где курьер?")
        chat.binding.sendButton.performClick()
        waitFor { adapter.items.any { it.type == Message.Type.KEYBOARD } }
        assertEquals("Где курьер?", adapter.items.first { it.type == Message.Type.VISITOR }.text)
        assertEquals("", chat.binding.textInputField.text.toString())

        // The greeting's menu: picking "Другой вопрос" gets the operator's yes/no question.
        waitFor { rowTexts(list).contains("Другой вопрос") }
        rowTexts(list, click = "Другой вопрос")
        waitFor { adapter.items.first().text == "Позвать оператора?" }
        assertEquals(2, adapter.items.first().keyboard!!.buttons.size)
    }

    private fun rowTexts(view: android.view.View, click: String? = null): List<String> {
        if (view is TextView) {
            if (view.text.toString() == click) view.performClick()
            return listOf(view.text.toString())
        }
        if (view !is android.view.ViewGroup) return emptyList()
        if (view is RecyclerView) view.measure(0, 0).also { view.layout(0, 0, 1000, 3000) }
        return (0 until view.childCount).flatMap { rowTexts(view.getChildAt(it), click) }
    }
}
