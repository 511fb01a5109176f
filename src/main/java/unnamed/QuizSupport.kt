package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.PromoItem
import com.dorsaza.tanuki.core.model.QuizModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.StateInfo
import com.dorsaza.tanuki.core.model.getState
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.QuizAnswerResponse
import com.dorsaza.tanuki.ui.promo.special.quiz.answerResult.viewHolder.PromoItemActions
import com.dorsaza.tanuki.ui.promo.special.quiz.questions.viewHolder.Answer
import com.dorsaza.tanuki.ui.promo.special.quiz.questions.viewHolder.QuestionsItemActions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber

// The quiz (rules, questions, answer result, promo details, error): its state from the
// backend, the screens' view models and the router's destinations.

/** What a quiz button does, by its state (QuizButton.getState). */
interface ButtonAction

/** A button that opens something outside the quiz (a link). */
interface UiAction : ButtonAction

sealed class CommonButtonAction : ButtonAction {
    object Quiz : CommonButtonAction()
    object Close : CommonButtonAction()
    object Other : CommonButtonAction()
}

/** The info page's button: the questions, asked from the info page. */
object QuizFromInfoPageAction : ButtonAction

/** The destination of each quiz screen in the main graph (0: not a quiz screen). */
fun ScreenProvider.quizDestination(): Int = when (this) {
    ScreenProvider.SPECIAL_GATE -> R.id.specialGate
    is ScreenProvider.QUIZ_RULES -> R.id.quizRulesFragment
    is ScreenProvider.QUIZ_QUESTIONS -> R.id.quizQuestionsFragment
    is ScreenProvider.QUIZ_ANSWER_RESULT, is ScreenProvider.QUIZ_RESULT -> R.id.quizAnswerResultFragment
    is ScreenProvider.QUIZ_PROMO_FRAGMENT -> R.id.quizPromoDetailsFragment
    is ScreenProvider.QUIZ_ERROR -> R.id.quizErrorFragment
    else -> 0
}

/** A screen's toolbar action, by [id]: 29, the quiz promo details' back, goes back to the quiz's result under them. */
class FragmentActionCallback(private val fragment: androidx.fragment.app.Fragment, private val id: Int) : () -> Unit {
    override fun invoke() {
        if (id == 29) androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
    }
}

/**
 * Opens a quiz screen: MainActivity shows it, then it becomes the app's secondary screen (which the screen reads); in
 * this order the brand screen under it, no longer in front, does not open the promo sheet for it over the quiz's gate.
 */
class QuizNavigator(private val navigator: ScreenNavigator, private val navigation: NavigationViewModel) {
    fun navigate(screen: ScreenProvider, secondary: ScreenProvider = screen) {
        navigation.navigate(screen)
        navigator.secondaryScreen.value = secondary
    }
}

/**
 * The quiz as the backend plays it: its last state, and the answers given with the right ones.
 * Each state goes on to its screen through [ScreenRouter]; a failed call opens the error screen.
 */
class QuizRepository(private val api: ApiInterface, private val cities: CityPreferences, private val navigator: QuizNavigator) {
    val quiz = CacheMap<QuizModel?>()
    val error = CacheMap<String?>()
    val yourAnswers = mutableListOf<String>()
    val correctAnswers = mutableListOf<String>()

    /** The quiz from a link: its rules for a signed-in user, else its gate (which asks to sign in first). */
    fun openQuiz(signedIn: Boolean) {
        if (signedIn) navigator.navigate(ScreenProvider.QUIZ_RULES()) else navigator.navigate(ScreenProvider.SPECIAL_GATE, ScreenProvider.QUIZ_RULES())
    }

    suspend fun load(fromInfoPage: Boolean) {
        if (fromInfoPage) {
            yourAnswers.clear()
            correctAnswers.clear()
        }
        route(fetch { if (fromInfoPage) api.getQuizStateFromInfoPage() else api.getQuizState() })
    }

    suspend fun answer(questionId: Int, answer: com.dorsaza.tanuki.core.model.AnswersItem) {
        val cityId = cities.selectedCityId?.takeIf { it != 0 } ?: 1
        val model = fetch { api.postAnswer(questionId, QuizAnswerResponse(answer.id ?: 0, cityId)) }
        if (model != null) {
            yourAnswers += answer.text.orEmpty()
            model.stateInfo?.quizResult?.description?.let { correctAnswers += it }
        }
        route(model)
    }

    private suspend fun fetch(call: () -> Deferred<Response<QuizModel>>): QuizModel? = try {
        val response = call().await()
        response.body() ?: throw IllegalStateException("quiz: ${response.code()} ${response.errorBody()?.string().orEmpty()}")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        error.value = e.message
        null
    }

    private fun route(model: QuizModel?) {
        if (model != null) quiz.value = model
        ScreenRouter.navigateTo(model?.currentState)
    }
}

/** Hands each screen that the app shows to [onScreen]. */
class ScreenSubject(private val onScreen: (ScreenProvider) -> Unit) {
    fun onNext(screen: ScreenProvider) = onScreen(screen)
}

/** The answers given and the right ones, as the result and error screens list them. */
class CorrectAnswers(val correctAnswers: List<String>, val yourAnswers: List<String>)

/** A promo's title and its terms. */
class PromoDetails(val title: String?, val label: String?)

class PageState(val isShowLoading: Boolean)

/** The rules: their button starts the questions. */
class QuizRulesViewModel(private val repository: QuizRepository, navigator: ScreenNavigator) : BaseViewModel() {
    val events: LiveData<String?> = repository.error
    val navigationEvents: LiveData<ScreenProvider?> = navigator.secondaryScreen

    fun onButtonClick() {
        viewModelScope.launch { repository.load(fromInfoPage = true) }
    }
}

/** The question with its answers (a pick is sent to the backend), and the promo's details. */
class QuizViewModel(private val repository: QuizRepository, navigator: ScreenNavigator) : BaseViewModel() {
    val events: LiveData<QuizModel?> = repository.quiz
    val navigationEvents: LiveData<ScreenProvider?> = navigator.secondaryScreen
    val details = CacheMap<PromoDetails>()
    /** The promo taken up: its details close. */
    val result = CacheMap<QuizModel?>()
    val screenSubject = ScreenSubject { screen ->
        val info = repository.quiz.value?.stateInfo
        if (screen is ScreenProvider.QUIZ_PROMO_FRAGMENT && info != null) {
            details.value = info.quizResult?.let { PromoDetails(it.title, it.description) } ?: PromoDetails(info.title, info.campaignInfo)
        }
    }

    fun handleAction(action: QuestionsItemActions) {
        when (action) {
            is Answer -> viewModelScope.launch { repository.answer(action.questionId, action.answer) }
        }
    }
}

/** The answer's result (or the quiz's): the right answers, then rows for the result, the promo and the next step. */
class QuizAnswerViewModel(private val repository: QuizRepository, private val navigator: QuizNavigator, private val links: DeepLinkViewModel) : BaseViewModel() {
    /** Set when the quiz ends and its sheet closes (a "close" button, or one with no other state). */
    val close = CacheMap<Unit>()
    val pageState = CacheMap(PageState(false))
    val items = CacheMap<List<ItemModel>>()
    val correctAnswers = CacheMap<CorrectAnswers>()
    private var info: StateInfo? = null
    private var promoRow: PromoItem? = null
    private var buttonRow: PromoItem? = null

    val screenSubject = ScreenSubject {
        val info = repository.quiz.value?.stateInfo ?: return@ScreenSubject
        this.info = info
        correctAnswers.value = CorrectAnswers(repository.correctAnswers.toList(), repository.yourAnswers.toList())
        val score = info.pointsScore?.let { "${it.label}: ${it.value}" }
        promoRow = info.quizResult?.title?.takeIf { it != info.title }?.let { PromoItem(label = it) }
        buttonRow = info.button?.title?.let { PromoItem(label = it) }
        items.value = listOfNotNull(PromoItem(label = listOfNotNull(info.title, score).joinToString("\n")), promoRow, buttonRow) +
            info.promocodes.orEmpty()
    }

    fun onItemAction(action: PromoItemActions) {
        val item = (action as PromoItemActions.Click).item
        when {
            item === promoRow -> navigator.navigate(ScreenProvider.QUIZ_PROMO_FRAGMENT())
            item === buttonRow -> when (val state = info?.button?.getState()) {
                CommonButtonAction.Quiz -> load(false)
                QuizFromInfoPageAction -> load(true)
                is LinkAction -> links.handleLink(state.link)
                else -> close.value = Unit
            }
        }
    }

    private fun load(fromInfoPage: Boolean) {
        pageState.value = PageState(true)
        viewModelScope.launch {
            repository.load(fromInfoPage)
            pageState.value = PageState(false)
        }
    }
}

/** The error screen: the answers given and the right ones. */
class QuizErrorViewModel(private val repository: QuizRepository) : BaseViewModel() {
    val correctAnswers = CacheMap<CorrectAnswers>()
    val screenSubject = ScreenSubject {
        correctAnswers.value = CorrectAnswers(repository.correctAnswers.toList(), repository.yourAnswers.toList())
    }
}

/** A row of the quiz (in ItemDelegate): the question and its answers; a pick goes to [onAction]. */
class QuizQuestionHolder(view: View, private val onAction: ReferenceDispatcher) : ItemHolderBase(view) {
    override fun bind(data: Any) {
        val question = data as StateInfo
        itemView.findViewById<TextView>(R.id.question).text = question.title
        val answers = itemView.findViewById<RadioGroup>(R.id.answers)
        answers.removeAllViews()
        question.answers.orEmpty().forEach { answer ->
            answers.addView(RadioButton(answers.context).apply {
                text = answer.text
                setOnClickListener { onAction(Answer(question.questionId ?: 0, answer)) }
            })
        }
    }
}
