package com.dorsaza.tanuki

import android.os.Looper
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import backend.Backend
import com.dorsaza.tanuki.ui.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.SettingsStore

/**
 * Base of the app's tests: the backend stand-in runs on a free port for the class, the app's own
 * base-URL setting points at it before each test, and Koin stops after each.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        lateinit var backend: Backend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = Backend.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }

    val settings: SettingsStore get() = SettingsStore.Default(RuntimeEnvironment.getApplication())

    @Before
    fun pointAtBackend() {
        settings.baseUrl = backend.baseUrl()
    }

    @After
    fun stopApp() {
        // the calls that the last step sent are answered within this test, not in the next test's set-up (whose
        // Robolectric application is not there yet) or start (before Koin)
        val calls = GlobalContext.getOrNull()?.getOrNull<OkHttpClient>()?.dispatcher
        val end = System.currentTimeMillis() + 3_000
        var waited = false
        while (calls != null && calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) { waited = true; idle(); Thread.sleep(20) }
        if (waited) Thread.sleep(20) // and what their answers hand to the main thread is posted
        idle() // a screen change a test left queued runs now, not at the next test's start without Koin
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // and so does the layout pass it left for the next frame
        // the test's windows are stopped, as when the user leaves the app, so no layout pass of theirs runs after it: an answer that another
        // thread hands on late would run one in the next test's set-up, where the keyboard's listener meets no application
        WindowManagerGlobal.getInstance().setStoppedState(null, true)
        stopKoin()
    }

    /** Starts MainActivity as the launcher does, through create, start and resume. */
    fun launchMain(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Every fragment under [fm], its children's included. */
    fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** Idles the main looper with its clock moving on (the navigator's and the screens' delays pass) until [until] holds. */
    fun settle(until: () -> Boolean) = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); until() }

    /** Idles the main looper until [done] holds, while OkHttp's threads answer; fails after [timeoutMs]. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** The Compose nodes that [view] (a ComposeView, or a screen whose view is one) shows, each with those below it. */
    fun nodes(view: android.view.View): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        val root = (view as? RootForTest) ?: (view as? ViewGroup)?.getChildAt(0) as? RootForTest ?: return emptyList()
        return all(root.semanticsOwner.rootSemanticsNode)
    }

    /** Types [text] into the Compose field of [view] tagged or labelled [label], as a keyboard does. */
    fun type(view: android.view.View, label: String, text: String) {
        fun named(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.TestTag) == label ||
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true || n.children.any { named(it) }
        fun field() = nodes(view).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && named(it) }
        waitFor { field() != null }
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    fun MainActivity.navController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
}
