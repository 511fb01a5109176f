package com.dorsaza.tanuki.chat

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.AppTest
import com.dorsaza.tanuki.R
import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.URL
import javax.imageio.ImageIO
import org.junit.Assert.assertArrayEquals
import org.robolectric.Shadows.shadowOf
import unnamed.ChatFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import ru.mellelor.android.sdk.Message
import unnamed.MellelorSessionManager
import unnamed.MessageAdapter

/** The chat opens on its session, sends what is typed, shows the operator's answer and its quick answers. */
class ChatTest : AppTest() {

    /** Opens the chat session, then the chat screen [screen], as a place with a chat does. */
    private fun openChat(screen: Int): ChatFragment {
        val activity = launchMain().get()
        var ready = false
        MellelorSessionManager.runWhenSessionReady { ready = true }
        waitFor { ready }
        activity.navController().navigate(screen)
        idle()
        return activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.single() as ChatFragment
    }

    @Test
    fun typedMessageIsSentAndTheOperatorAnswersWithQuickAnswers() {
        val chat = openChat(R.id.profileChatFragment)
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

    @Test
    fun pickedPhotoIsUploadedAndTheMessageNamesIt() {
        val chat = openChat(R.id.basketChatFragment)
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val picked = Uri.parse("content://media/external/images/1")
        shadowOf(chat.requireContext().contentResolver).registerInputStream(picked, ByteArrayInputStream(png))
        chat.onActivityResult(0, Activity.RESULT_OK, Intent().setData(picked))
        val adapter = chat.binding.messageList.adapter as MessageAdapter
        waitFor { adapter.items.any { it.type == Message.Type.FILE_FROM_VISITOR && it.sendStatus == Message.SendStatus.SENT } }
        val file = adapter.items.first { it.type == Message.Type.FILE_FROM_VISITOR }.attachment!!.fileInfo
        assertEquals(4, file.imageInfo!!.width)
        assertArrayEquals(png, URL(file.url).readBytes())
        waitFor { adapter.items.first().text == "Спасибо, файл «${file.fileName}» получен." }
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
