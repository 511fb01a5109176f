package com.dorsaza.tanuki.brand

import com.dorsaza.tanuki.profile.signIn
import android.os.Looper
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.profile.ProfileTestBase
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ChatFragment
import unnamed.WebimSessionManager
import unnamed.MessageAdapter
import unnamed.UserSession

/** The brand screen's chat control opens the brand's chat, once its session is ready, on the history that the backend holds. */
// Its own sandbox: the chat's session manager is one object per sandbox and keeps the user session of the first
// test class that used it (an earlier class's Koin).
@Config(instrumentedPackages = ["ru.webim"])
class BrandChatTest : ProfileTestBase() {

    @Test
    fun theTopBarsChatOpensTheBrandsChatWithItsHistory() {
        WebimSessionManager.webimSession = null
        val activity = launchMain().get()
        val nav = activity.navController()
        fun shown() = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
        val brand = signIn(activity)
        waitFor { GlobalContext.get().get<UserSession>().hasUser }
        // the user's chat on the backend (the chat SDK names the user's visitor "user-<id>") holds a question already
        (URL(backend.baseUrl() + "chat/messages").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true
            setRequestProperty("X-Visitor", "user-" + GlobalContext.get().get<UserSession>().user!!.id)
            setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("{\"text\":\"Где мой заказ?\"}".toByteArray()) }
            check(responseCode == 200)
        }
        tapTopBar(brand, "Чат")
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); nav.currentDestination?.id == R.id.brandChatFragment && shown().view != null }
        val adapter = (shown() as ChatFragment).binding.messageList.adapter as MessageAdapter
        waitFor { adapter.items.any { it.text == "Где мой заказ?" } }
    }
}
