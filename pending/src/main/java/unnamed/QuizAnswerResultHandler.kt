/*
 * Handles several fragment callbacks with one Function1, choosing behaviour by [mode]. Mode 0
 * routes screen-provider changes, mode 1 binds a quiz model into the views, and mode 2 forwards a
 * Boolean to the activity. Mode 3 shows a timestamp on the counter, and any other mode emits an
 * error event. Each branch casts p1 to its own type, so a handler must only receive values of the
 * type its mode expects.
 */
package unnamed

import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.QuizModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.promo.special.quiz.answerResult.QuizAnswerResultFragment
import java.text.SimpleDateFormat
import java.util.TimeZone

class QuizAnswerResultHandler(val fragment: QuizAnswerResultFragment, val mode: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val it = p1 as ScreenProvider
                // Providers contained in screens are ignored entirely.
                if (!screens.contains(it)) {
                    when (it) {
                        is ScreenProvider.QUIZ_RESULT -> {
                            // QUIZ_RESULT is handled first, then the router is reset to DEFAULT.
                            fragment.router.handleProvider(it)
                            fragment.router.setScreen(ScreenProvider.DEFAULT)
                        }

                        is ScreenProvider.QUIZ_RULES -> {
                            fragment.navigateTo(NavActionById(R.id.action_quizAnswerResultFragment_to_quizRulesFragment))
                        }

                        else -> {
                            // Any other provider only refreshes the current screen.
                            fragment.refreshScreen()
                        }
                    }

                }
            }

            1 -> {
                val it = p1 as QuizModel?
                fragment.apply {
                    // A null model or null stateInfo leaves every view as it was.
                    if (it != null) {
                        it.stateInfo?.let { stateInfo ->
                            views.title.isVisible = stateInfo.title != null
                            views.title.text = stateInfo.title
                            views.description.isVisible = stateInfo.description != null
                            // Content is loaded even when the description view is hidden because
                            // the description is null.
                            views.description.loadData(
                                stateInfo.description.buildHtmlDocument(resources), "text/html; charset=UTF-8", "UTF-8")
                            views.promoTerms.loadData(
                                stateInfo.promoTerms.buildHtmlDocument(resources), "text/html; charset=UTF-8", "UTF-8")
                            views.promoInfo.text = stateInfo.promoInfo
                            // The points view is shown only when both value and label are present.
                            // If either is missing, or pointsScore is null, it is hidden.
                            stateInfo.pointsScore?.let { points ->
                                if (points.value != null && points.label != null) {
                                    views.pointsView.isVisible = true
                                    views.pointsView.setTitleText(points.value)
                                    views.pointsView.setContentText(points.label)
                                } else {
                                    views.pointsView.isVisible = false
                                }
                            } ?: run {
                                views.pointsView.isVisible = false
                            }
                            stateInfo.ordersCounter?.let { orders ->
                                if (orders.value != null && orders.label != null) {
                                    views.ordersView.isVisible = true
                                    // stopLoading runs before the texts are set, and only when
                                    // both fields are present.
                                    views.ordersView.stopLoading()
                                    views.ordersView.setTitleText(orders.value)
                                    views.ordersView.setContentText(orders.label)
                                } else {
                                    views.ordersView.isVisible = false
                                }
                            } ?: run {
                                views.ordersView.isVisible = false
                            }
                            // With a time, the counter is shown and the view model is started;
                            // without one, the counter is hidden.
                            stateInfo.nextQuestionDateTime?.let { time ->
                                views.counter.isVisible = true
                                viewModel.start(time)
                            } ?: run {
                                views.counter.isVisible = false
                            }
                            stateInfo.image?.let { image ->
                                image.path?.let {
                                    views.quizImage.load(it)
                                }
                            }
                            // Null promocodes leave the adapter's current list unchanged.
                            stateInfo.promocodes?.let { promocodes ->
                                adapter.submit(promocodes)
                            }
                            stateInfo.quizResult.let { result ->
                                views.resultView.setContent(result)
                            }
                            views.buttonsContainer.setPrimaryAction {
                                fragment.apply {
                                    viewModel.trackPromoNavigation(NAVIGATE_MENU_ID)
                                    navigateTo(NavActionByDeep(makeRequest(PROMO_DELIVERY_PAGE_DEEP_LINK)))
                                }
                            }
                            views.buttonsContainer.setSecondaryAction {
                                fragment.apply {
                                    viewModel.trackPromoNavigation(NAVIGATE_HOME_MENU_ID)
                                    // The screen is set to QUIZ_RESULT before OTHER_PROMO is
                                    // handled, matching the order used by the quiz button below.
                                    router.setScreen(ScreenProvider.QUIZ_RESULT)
                                    router.handleProvider(ScreenProvider.OTHER_PROMO)
                                }
                            }
                            views.quizButton.isVisible = stateInfo.button != null
                            views.quizButton.text = stateInfo.button?.title
                            // The listener captures this stateInfo. It is replaced on the next
                            // bind, so a click completes whichever state was bound last.
                            views.quizButton.setOnClickListener {
                                fragment.apply {
                                    viewModel.completeFavorite(stateInfo)
                                    viewModel.trackPromoNavigation(NAVIGATE_QUIZ_ID)
                                    router.setScreen(ScreenProvider.QUIZ_RESULT)
                                    router.handleProvider(ScreenProvider.QUIZ)
                                }
                            }
                            views.finalInfo.setContent(stateInfo.finalInfo)
                            // Mode 4 falls into the else branch, so this click handler must pass a
                            // String.
                            views.finalInfo.setClickListener(QuizAnswerResultHandler(fragment, 4))
                        }
                    }
                }
            }

            2 -> {
                val it = p1 as Boolean?
                fragment.apply {
                    // A null value throws NullPointerException here.
                    activity?.applyValue(it!!)
                }
            }

            3 -> {
                val it = p1 as Long?
                fragment.apply {
                    // A null value leaves the counter text unchanged.
                    if (it != null) {
                        val formatGMT: SimpleDateFormat = sdfDate
                        formatGMT.timeZone = TimeZone.getTimeZone("GMT+0")
                        formatGMT.parse(formatGMT.format(it))
                        // Forcing GMT+0 formats the Long without the device's zone offset. It
                        // changes the zone on the fragment's sdfDate itself, so later uses of that
                        // formatter see GMT+0 too.
                        val dateString = formatGMT.format(it)
                        dateString?.let {
                            views.counter.setTitleText(it)
                        }
                    }
                }
            }

            else -> {
                // Every mode other than 0–3 lands here, and the cast requires a non-null String.
                val it = p1 as String
                fragment.apply {
                    viewModel.emit(QuizResultEvent.Error(it))
                }
            }
        }
    }

}
