package com.dorsaza.tanuki.chat

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.dorsaza.tanuki.feature.auth.phonenumber.AuthPhoneFragment
import com.dorsaza.tanuki.profile.ProfileTestBase
import com.dorsaza.tanuki.ui.chat.photo.BasketPhotoFragment
import com.dorsaza.tanuki.ui.main.MainActivity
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
import ru.mellelor.android.sdk.Message
import unnamed.MellelorSessionManager
import unnamed.MessageAdapter
import unnamed.UserSession
import org.koin.core.context.GlobalContext

/** The chat opens on its session, sends what is typed, shows the operator's answer and its quick answers. */
class ChatTest : ProfileTestBase() {

    /** The chat session is the app's one object: a session that an earlier test left open is not this test's. */
    @Before
    fun noChatSession() {
        MellelorSessionManager.mellelorSession = null
    }

    private fun MainActivity.screen() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    /** Taps the contact-us screen's chat button; the chat opens once its session is ready (a user's after 300 ms). */
    private fun MainActivity.chatFromContactUs(chat: Int): ChatFragment {
        waitFor { screen()?.view?.findViewById<View>(R.id.chatButton) != null }
        screen()!!.requireView().findViewById<View>(R.id.chatButton).performClick()
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); navController().currentDestination?.id == chat && screen()?.view != null }
        return screen() as ChatFragment
    }

    private fun ChatFragment.send(text: String) {
        binding.textInputField.setText(text)
        binding.sendButton.performClick()
        waitFor { (binding.messageList.adapter as MessageAdapter).items.firstOrNull()?.type in listOf(Message.Type.OPERATOR, Message.Type.KEYBOARD) }
    }

    /** Sign-in's phone screen, the profile and the tips open the chat through their contact-us screens; a chat opened again shows what the backend holds. */
    @Test
    fun eachPlaceOpensTheChatWithTheHistoryThatTheBackendHolds() {
        val activity = launchMain().get()
        val nav = activity.navController()
        waitFor { nav.currentDestination?.id != R.id.splashFragment }
        nav.navigate(R.id.nav_auth_graph)
        waitFor { activity.screen()?.view != null }
        activity.screen()!!.requireView().findViewById<View>(R.id.signInButton).performClick() // the graph starts on the sign-in prompt
        waitFor { activity.screen() is AuthPhoneFragment }
        (activity.screen() as AuthPhoneFragment).onChatClick()
        activity.chatFromContactUs(R.id.authChatFragment).send("Привет")

        signIn()
        waitFor { GlobalContext.get().get<UserSession>().hasUser } // the profile loaded: the chat is the user's now
        nav.navigate(R.id.nav_profile)
        waitFor { activity.screen()?.view?.findViewById<View>(R.id.contactsContainer) != null }
        activity.screen()!!.requireView().findViewById<View>(R.id.contactsContainer).performClick()
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); nav.currentDestination?.id == R.id.profileContactUsFragment }
        activity.chatFromContactUs(R.id.profileChatFragment).send("Где курьер?")
        nav.popBackStack(); idle()

        nav.navigate(R.id.tipsContactUsFragment)
        val adapter = activity.chatFromContactUs(R.id.tipsChatFragment).binding.messageList.adapter as MessageAdapter
        waitFor { adapter.items.any { it.text == "Где курьер?" } }
    }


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
        // its request's "Да" is sent as the answer
        waitFor { rowTexts(list).contains("Да") }
        rowTexts(list, click = "Да")
        waitFor { adapter.items.first().text == "Получили ваше сообщение: «Да». Оператор скоро ответит." }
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

        // its preview opens the picture on the basket chat's photo screen
        rowTexts(chat.binding.messageList)
        fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        views(chat.binding.messageList).first { it.id == R.id.attached_image && it.visibility == View.VISIBLE }.performClick()
        idle()
        val photo = chat.parentFragmentManager.primaryNavigationFragment as BasketPhotoFragment
        assertEquals(Uri.parse(file.url), photo.imageUri)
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
