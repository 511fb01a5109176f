package com.dorsaza.tanuki.specials

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.feature.auth.phonenumber.AuthPhoneFragment
import com.dorsaza.tanuki.profile.ProfileTestBase
import com.dorsaza.tanuki.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.promo.special.SpecialGate
import com.dorsaza.tanuki.ui.promo.PromoNavHostContainer
import org.junit.Test
import android.os.Looper
import androidx.fragment.app.Fragment
import com.dorsaza.tanuki.brand.openBrand
import com.dorsaza.tanuki.brand.screens
import com.dorsaza.tanuki.push.pushed
import com.dorsaza.tanuki.push.tapped
import com.dorsaza.tanuki.ui.map.RequestGeoPermissionDialog
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Quiz job: a link opens the quiz's rules in the promo sheet; the questions are answered, the backend checks each answer, and the result leads to the promo's details. */
class QuizTest : ProfileTestBase() {
    private lateinit var activity: MainActivity

    /** The promo sheet's nav host, which holds the quiz's screens. */
    private fun sheet(): NavHostFragment? = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.filterIsInstance<PromoNavHostContainer>().firstOrNull()?.navHost()

    private fun shown(id: Int): View {
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); sheet()?.navController?.currentDestination?.id == id }
        val host = sheet()!!
        lateinit var view: View
        waitFor { host.childFragmentManager.primaryNavigationFragment?.view?.also { view = it } != null }
        return view
    }

    /** The rows of the screen's list, laid out, as the texts they show. */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun answer(text: String, click: Boolean = true) {
        val list = shown(R.id.quizQuestionsFragment).findViewById<RecyclerView>(R.id.recyclerView)
        lateinit var button: RadioButton
        waitFor { rows(list).flatMap { ((it as ViewGroup).getChildAt(1) as ViewGroup).let { g -> (0 until g.childCount).map(g::getChildAt) } }
            .filterIsInstance<RadioButton>().firstOrNull { it.text == text }?.also { button = it } != null }
        if (click) button.performClick()
    }

    private fun result(): Pair<String, List<TextView>> {
        val view = shown(R.id.quizAnswerResultFragment)
        val list = view.findViewById<RecyclerView>(R.id.results)
        waitFor { rows(list).isNotEmpty() }
        return view.findViewById<TextView>(R.id.correctAnswer).text.toString() to rows(list).map { it as TextView }
    }

    private fun openQuestions() {
        startSignedIn()
        activity = main
        started.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://tanuki.example/quiz")))
        shown(R.id.quizRulesFragment).findViewById<View>(R.id.button).performClick()
    }

    /** Types [code] into the code screen's fields, one digit a field, and presses the keyboard's action key on the last. */
    private fun typeAndSend(code: String) {
        val fields = listOf(R.id.digit1EditText, R.id.digit2EditText, R.id.digit3EditText, R.id.digit4EditText).map { activity.findViewById<EditText>(it) }
        fields.forEachIndexed { i, field -> field.setText(code[i].toString()) }
        fields[3].onEditorAction(fields[3].imeOptions and EditorInfo.IME_MASK_ACTION)
    }

    @Test
    fun aGuestsQuizPushOfAColdStartOpensAfterTheStartAndTheGatesSignInAndStays() {
        val controller = Robolectric.buildActivity(MainActivity::class.java, pushed("tanuki://app/quiz")).setup().also { started = it }
        activity = controller.get()
        openBrand(activity) // the link waits while the onboarding and the map show
        // the link opens half a second after the brand screen; the sign-in prompt, asked by the gate for the phone screen (AUTH_PHONE_WITH_PROMO), goes on to it
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); activity.navController().currentDestination?.id == R.id.authPhoneFragment }
        assertTrue(SpecialGate.previousScreen is ScreenProvider.QUIZ_RULES)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val phone = host.childFragmentManager.fragments.filterIsInstance<AuthPhoneFragment>().single()
        waitFor { phone.authViewModel.state.value.masks.isNotEmpty() }
        phone.send("9004445566")
        waitFor { activity.navController().currentDestination?.id == R.id.authVerificationCodeFragment && activity.findViewById<View>(R.id.digit4EditText) != null }
        val sent = backend.lastSignInCode("79004445566")
        // a wrong code, sent by the keyboard, is checked by the backend and refused
        typeAndSend(if (sent == "1111") "2222" else "1111")
        waitFor { activity.findViewById<TextView>(R.id.errorText).let { it.isShown && it.text == "Неверный код" } }
        typeAndSend(sent)
        shown(R.id.quizRulesFragment)
        // the quiz stays over the brand screen (no screen under it moves on, nor does the map's location sheet show); the gate and the sign-in are gone from under it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.promoNavHostContainer, activity.navController().currentDestination?.id)
        fun inside(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::inside)
        assertTrue(screens(activity).flatMap(::inside).none { it is RequestGeoPermissionDialog })
        assertTrue(activity.navController().currentBackStack.value.none { it.destination.id in listOf(R.id.specialGate, R.id.authSignInFragment, R.id.authPhoneFragment) })
        // closed, then a wheel push: the wheel's back key goes back to the brand screen
        pressBack()
        tapped(controller, "tanuki://app/actions-wheel")
        shown(R.id.wheelFragment)
        pressBack()
        waitFor { activity.navController().currentDestination?.id == R.id.brand }
    }

    @Test
    fun answerTheBackendRefusesOpensTheErrorScreen() {
        openQuestions()
        answer("Из хрена")
        result().second.last().performClick()
        answer("Басмати", click = false) // the next question is shown
        call("v1/actions/quiz/2", mapOf("answerId" to 22, "cityId" to 1)) // the question answered elsewhere meanwhile
        answer("Басмати")
        val error = shown(R.id.quizErrorFragment)
        assertEquals("Ваши ответы: Из хрена", error.findViewById<TextView>(R.id.quizErrorDescription).text)
        error.findViewById<View>(R.id.quizEnd).performClick() // ends the quiz: its sheet closes
        waitFor { activity.navController().currentDestination?.id != R.id.promoNavHostContainer }
    }

    @Test
    fun quizIsPlayedToItsPromo() {
        openQuestions()

        for ((given, title, next) in listOf(Triple("Из хрена", "Верно!", "Следующий вопрос"), Triple("Басмати", "Неверно", "Следующий вопрос"), Triple("Угорь", "Верно!", "Итоги"))) {
            answer(given)
            val (correct, rows) = result()
            assertEquals(title, rows[0].text.lines()[0])
            assertEquals(next, rows.last().text)
            if (given == "Басмати") assertEquals("Правильные ответы: Из хрена, Сусимаи", correct)
            rows.last().performClick()
        }
        waitFor { result().second[0].text.startsWith("Вы участвуете в розыгрыше") }
        assertEquals("Правильных ответов: 2 из 3", result().second[0].text.lines()[1])
        result().second.first { it.text == "Викторина знатоков" }.performClick()
        val details = shown(R.id.quizPromoDetailsFragment)
        waitFor { details.findViewById<TextView>(R.id.title).text == "Викторина знатоков" }
        assertEquals("Участвуют ответившие правильно хотя бы на два вопроса", details.findViewById<TextView>(R.id.label).text)
        // the details' back (their toolbar's) goes back to the result, whose "close" button closes the quiz's sheet only: the brand screen shows, with the address taken on the map
        details.findViewById<View>(R.id.toolbarBack).performClick()
        result().second.first { it.text == "Закрыть" }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(R.id.brand, activity.navController().currentDestination?.id)
        assertEquals("Тверская улица, 7", activity.findViewById<TextView>(R.id.addressText).text.toString())
    }
}
