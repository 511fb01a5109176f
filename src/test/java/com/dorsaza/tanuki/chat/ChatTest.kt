package com.dorsaza.tanuki.chat

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import android.view.ViewGroup
import com.dorsaza.tanuki.brand.screens
import com.dorsaza.tanuki.brand.tap
import com.dorsaza.tanuki.brand.tapTopBar
import com.dorsaza.tanuki.ui.chat.photo.AuthPhotoFragment
import unnamed.QrFragmentHost
import com.dorsaza.tanuki.profile.ProfileTestBase
import java.time.Duration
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
import org.junit.Before
import org.junit.Test
import ru.webim.android.sdk.Message
import unnamed.WebimSessionManager
import unnamed.MessageAdapter
import unnamed.UserSession
import org.koin.core.context.GlobalContext

/** The chat opens on its session, sends what is typed and a picked photo, shows the operator's answer and its quick answers. */
class ChatTest : ProfileTestBase() {

    /** The chat session is the app's one object: a session that an earlier test left open is not this test's. */
    @Before
    fun noChatSession() {
        WebimSessionManager.webimSession = null
    }

    private fun screen() = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /** Taps the contact-us screen's chat button; the chat [chat] opens beside it (the app's graph, or the profile's in its host) once its session is ready (a user's after 300 ms). */
    private fun chatFromContactUs(chat: Int): ChatFragment {
        fun shown(): List<Fragment> = listOfNotNull(screen()) + profileHost()?.childFragmentManager?.fragments.orEmpty()
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shown().any { it is QrFragmentHost && it.isResumed } }
        shown().first { it is QrFragmentHost }.requireView().findViewById<View>(R.id.chatButton).performClick()
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shown().any { it is ChatFragment && it.isResumed && it.findNavController().currentDestination?.id == chat } }
        return shown().first { it is ChatFragment && it.isResumed } as ChatFragment
    }

    /** From the start, a guest's chat: the brand screen's Чат asks for the sign-in prompt, which goes on to contact us; its chat button. */
    private fun guestsChat(): ChatFragment {
        tapTopBar(brand(), "Чат")
        return chatFromContactUs(R.id.authChatFragment)
    }

    private fun ChatFragment.send(text: String) {
        binding.textInputField.setText(text)
        binding.sendButton.performClick()
        waitFor { (binding.messageList.adapter as MessageAdapter).items.firstOrNull()?.type in listOf(Message.Type.OPERATOR, Message.Type.KEYBOARD) }
    }

    /** Sign-in's phone screen and the profile open the chat through their contact-us screens; a chat opened again shows what the backend holds. */
    @Test
    fun eachPlaceOpensTheChatWithTheHistoryThatTheBackendHolds() {
        // the phone screen's "Написать в поддержку" opens contact us too
        tap((openPrompt().openPhone().requireView() as ViewGroup).getChildAt(0), "Написать в поддержку")
        chatFromContactUs(R.id.authChatFragment).send("Привет")
        pressBack() // the chat goes back to the brand screen
        startSignedIn()
        waitFor { GlobalContext.get().get<UserSession>().hasUser } // the profile loaded: the chat is the user's now
        openProfile().views.contactsContainer.performClick()
        chatFromContactUs(R.id.profileChatFragment).send("Где курьер?")
        pressBack() // to the contact-us screen

        val adapter = chatFromContactUs(R.id.profileChatFragment).binding.messageList.adapter as MessageAdapter
        waitFor { adapter.items.any { it.text == "Где курьер?" } }
        // the profile's contact us stands in the profile's own graph: back from it goes to the profile
        pressBack()
        pressBack()
        assertEquals(R.id.profileFragment, profileHost()!!.navController.currentDestination?.id)
    }

    @Test
    fun typedMessageIsSentAndTheOperatorAnswersWithQuickAnswers() {
        val chat = guestsChat()
        val list = chat.binding.messageList
        val adapter = list.adapter as MessageAdapter

        assertFalse(chat.binding.sendButton.isEnabled) // the field opens empty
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
        // its request's "Да" is sent as the answer
        waitFor { rowTexts(list).contains("Да") }
        rowTexts(list, click = "Да")
        waitFor { adapter.items.first().text == "Получили ваше сообщение: «Да». Оператор скоро ответит." }
    }

    @Test
    fun pickedPhotoIsUploadedAndTheMessageNamesIt() {
        val chat = guestsChat()
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val picked = Uri.parse("content://media/external/images/1")
        shadowOf(main.contentResolver).registerInputStream(picked, ByteArrayInputStream(png))
        // the attach button's picker hands back the picture
        chat.binding.attachButton.performClick()
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))
        val adapter = chat.binding.messageList.adapter as MessageAdapter
        waitFor { adapter.items.any { it.type == Message.Type.FILE_FROM_VISITOR && it.sendStatus == Message.SendStatus.SENT } }
        val file = adapter.items.first { it.type == Message.Type.FILE_FROM_VISITOR }.attachment!!.fileInfo
        assertEquals(4, file.imageInfo!!.width)
        assertArrayEquals(png, URL(file.url).readBytes())
        waitFor { adapter.items.first().text == "Спасибо, файл «${file.fileName}» получен." }

        // its preview opens the picture on the sign-in chat's photo screen, whose button closes it
        rowTexts(chat.binding.messageList)
        fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        views(chat.binding.messageList).first { it.id == R.id.attached_image && it.visibility == View.VISIBLE }.performClick()
        idle()
        val photo = screen() as AuthPhotoFragment
        assertEquals(Uri.parse(file.url), photo.imageUri)
        photo.binding.closeButton.performClick()
        idle()
        assertEquals(R.id.authChatFragment, main.navController().currentDestination?.id)
        // the chat's view, made anew on the way back, lists the messages again
        assertEquals(adapter, (screen() as ChatFragment).binding.messageList.adapter)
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
