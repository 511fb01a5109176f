/*
 * Collects flow values and routes each one by kind. Kind 0 turns a device-params response into a
 * model, stores it, and posts loading, update-status and navigation values to a server-selection
 * view model. Kind 1 renders a tarot UI state onto a fragment's window colours, panels and card
 * views. Any other kind pushes a number into a font-scale holder's mutable float. In the tarot
 * branch, the previous stateHolder is compared with the new state before any views are reset, and
 * the new state is stored only at the end, so each emission is compared with the one before it.
 */
package unnamed

import android.text.Html
import androidx.core.view.doOnLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.SplashStatus
import com.dorsaza.tanuki.core.model.UpdateStatus
import com.dorsaza.tanuki.data.network.model.response.deviceparams.DeviceParamsResponse
import com.dorsaza.tanuki.data.network.model.response.deviceparams.toModel
import com.dorsaza.tanuki.new_architercture.tarot.TarotFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class SplashTarotCollector(private val receiver: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val response = value as DeviceParamsResponse
                val viewModel = receiver as ServerSelectionViewModel
                // The response is converted once, and that same model is saved to the repository,
                // saved as device params and posted as the phone mask.
                val model = response.toModel()
                viewModel.repository.savePhoneMaskParams(model)
                // emit suspends until the main-dispatcher save returns, so the posts below always
                // follow it.
                withContext(Dispatchers.Main) {
                    com.dorsaza.tanuki.core.DeviceInfoUtils.saveDeviceParams(model)
                }
                // postValue is used because emit may run off the main thread; observers receive
                // these values on the main thread.
                viewModel.phoneMaskState.postValue(model)
                viewModel.isLoading.postValue(SplashStatus.START_MAIN)
                // "required" maps to REQUIRED and "recommended" to RECOMMENDED; a missing
                // appUpdateAvailable or any other type gives EMPTY. The result is posted to
                // errorMessage.
                viewModel.errorMessage.postValue(
                    when (response.appUpdateAvailable?.type) {
                        "required" -> UpdateStatus.REQUIRED
                        "recommended" -> UpdateStatus.RECOMMENDED
                        else -> UpdateStatus.EMPTY
                    }
                )
                // The navigation event is posted only when the response carries update info.
                response.appUpdateAvailable?.let { viewModel.navigationEvent.postValue(it) }
                // Remote-config updates are listened for only when the model's
                // realtimeRemoteConfig flag is set.
                if (model.realtimeRemoteConfig) viewModel.remoteConfig.listenForUpdates()
            }
            1 -> {
                val state = value as TarotUiState
                val fragment = receiver as TarotFragment
                // requireActivity throws if the fragment is not attached when a state arrives.
                val window = requireNotNull(fragment.requireActivity().window)
                val defaultStatusColor = TarotFragment.statusBarColor
                val defaultNavBarColor = TarotFragment.navigationBarColor
                // The default bar colours are restored on every emission, so the dimmed colours
                // from an earlier loading state do not carry over.
                window.statusBarColor = defaultStatusColor
                window.navigationBarColor = defaultNavBarColor
                // The loading view is hidden first and shown again only in the loading branch.
                fragment.binding.loading.isVisible = false
                when {
                    state.isLoading -> {
                        // While loading, the bars are dimmed and the loading view is brought to
                        // the front so it draws over the cards. The other views are left as they
                        // were, but stateHolder is still replaced at the end.
                        window.statusBarColor = TarotFragment.dimColor
                        window.navigationBarColor = TarotFragment.greyColor
                        fragment.binding.loading.bringToFront()
                        fragment.binding.loading.isVisible = true
                    }
                    else -> {
                        // Panels and cards are reset only when currentState differs from the
                        // previous state's value; the previous value is null before the first
                        // state. For example, going from "taroAvailable" to "taroPerformed" hides
                        // them and restores full alpha, while repeating the same state keeps them.
                        if (fragment.stateHolder?.model?.currentState != state.model?.currentState) {
                            fragment.binding.layoutRepeat.isVisible = false
                            fragment.binding.deck.isVisible = false
                            fragment.cards.forEach { c ->
                                c.view.isVisible = false
                                c.view.alpha = 1f
                            }
                            fragment.binding.layoutInfo.isVisible = false
                            fragment.binding.btnGoto.isVisible = false
                            fragment.binding.layoutInfo.alpha = 1f
                            fragment.binding.btnGoto.alpha = 1f
                        }
                        // The error panel is hidden here and shown again only for an error or
                        // "outOfDate".
                        fragment.binding.error.isVisible = false
                        when {
                            state.isError -> {
                                fragment.binding.error.isVisible = true
                                fragment.binding.errorTitle.text = fragment.getString(R.string.error_something_wrong_title)
                                fragment.binding.errorDesc.isVisible = true
                                fragment.binding.errorButton.text = fragment.getString(R.string.reload)
                                // Reload asks the fragment for the state model again; the result
                                // arrives later as a new emission.
                                fragment.binding.errorButton.setOnClickListener { fragment.requestStateModel() }
                            }
                            else -> {
                                // Both titles are set before the state switch, so "outOfDate"
                                // shows them too.
                                fragment.binding.title.text = state.model?.stateInfo?.title
                                fragment.binding.titleBig.text = state.model?.stateInfo?.titleBigFont
                                when (state.model?.currentState) {
                                    "outOfDate" -> {
                                        // "outOfDate" reuses the error panel without its
                                        // description, and its button leads to the main screen.
                                        fragment.binding.error.isVisible = true
                                        fragment.binding.errorTitle.text = fragment.getString(R.string.action_out_of_date)
                                        fragment.binding.errorDesc.isVisible = false
                                        fragment.binding.errorButton.text = fragment.getString(R.string.to_main)
                                        fragment.binding.errorButton.setOnClickListener { fragment.navigateMain() }
                                    }
                                    else -> {
                                        val cardsList = state.model?.stateInfo?.cards
                                        // Exactly four card slots are filled, so fragment.cards
                                        // must hold at least four entries. A slot gets null when
                                        // the list is null or shorter; with two cards, slots 2 and
                                        // 3 get null.
                                        for (i in 0 until 4) {
                                            fragment.cards[i].model = cardsList?.getOrNull(i)
                                        }
                                        val showNext = state.showNext
                                        val nextTime = state.nextTime
                                        when {
                                            // When showNext is set, only the next-reading time is
                                            // shown and the rest of the layout is skipped.
                                            showNext -> fragment.showNextTaroTime(nextTime)
                                            else -> {
                                                // Here model must be non-null, or requireNotNull
                                                // throws.
                                                val model = requireNotNull(state.model)
                                                val stateInfo = model.stateInfo
                                                when {
                                                    stateInfo.campaignInfo != null -> {
                                                        fragment.binding.btnInfo.isVisible = true
                                                        fragment.binding.btnInfo.setOnClickListener {
                                                            fragment.requireContext().shareApp(stateInfo.campaignInfo)
                                                        }
                                                    }
                                                    else -> fragment.binding.btnInfo.isInvisible = true
                                                }
                                                when (model.currentState) {
                                                    "taroPerformed" -> fragment.binding.layoutInfo.isVisible = false
                                                    else -> {
                                                        fragment.binding.layoutInfo.isVisible = true
                                                        // doOnLayout runs the bounce once the deck has been
                                                        // laid out, so the animation starts from real sizes.
                                                        fragment.binding.deck.doOnLayout {
                                                            val deckCard = fragment.binding.deckCard
                                                            deckCard.animationEnabled = true
                                                            deckCard.animateBounce(100L)
                                                        }
                                                        fragment.binding.desc.setTextFormatted(
                                                            stateInfo.description?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
                                                        )
                                                        fragment.binding.badge.setTextFormatted(stateInfo.badgeText)
                                                    }
                                                }
                                                // The goto button is hidden for every state that
                                                // reaches this point.
                                                fragment.binding.btnGoto.isVisible = false
                                                // "infoPage" places each card at its back animator
                                                // position (0 when there is none) with the fragment
                                                // scale and its progress as rotation, and places the
                                                // deck at the reference point. "taroAvailable" only
                                                // shows the deck. "taroPerformed" places the cards
                                                // at their front animator positions and hides the
                                                // deck. Other states leave positions unchanged.
                                                when (model.currentState) {
                                                    "infoPage" -> {
                                                        fragment.cards.forEach { c ->
                                                            c.view.x = c.backAnimator?.x ?: 0f
                                                            c.view.y = c.backAnimator?.y ?: 0f
                                                            c.view.scaleX = fragment.scale
                                                            c.view.scaleY = fragment.scale
                                                            c.view.alpha = 1f
                                                            c.view.rotation = c.progress
                                                        }
                                                        fragment.binding.deck.isVisible = true
                                                        fragment.binding.deck.x = fragment.referencePoint?.x ?: 0f
                                                        fragment.binding.deck.y = fragment.referencePoint?.y ?: 0f
                                                    }
                                                    "taroAvailable" -> fragment.binding.deck.isVisible = true
                                                    "taroPerformed" -> {
                                                        fragment.cards.forEach { c ->
                                                            c.view.x = c.frontAnimator?.x ?: 0f
                                                            c.view.y = c.frontAnimator?.y ?: 0f
                                                            c.view.scaleX = fragment.scale
                                                            c.view.scaleY = fragment.scale
                                                            c.view.alpha = 1f
                                                            c.view.rotation = c.progress
                                                        }
                                                        fragment.binding.deck.isVisible = false
                                                    }
                                                }
                                                // All cards are hidden first, and then the first
                                                // min(size, 4) are shown and bound. With six cards,
                                                // four are shown. Cards lie face down except in
                                                // "taroPerformed".
                                                fragment.cards.forEach { card -> card.view.isVisible = false }
                                                val stateCards = stateInfo.cards
                                                if (!stateCards.isNullOrEmpty()) {
                                                    repeat(minOf(stateCards.size, 4)) { i ->
                                                        fragment.cards[i].view.isVisible = true
                                                        fragment.cards[i].view.bindCard(stateCards[i])
                                                        fragment.cards[i].view.isFaceDown = model.currentState != "taroPerformed"
                                                    }
                                                }
                                                // The next-reading time is shown after the layout
                                                // even when showNext is false.
                                                fragment.showNextTaroTime(nextTime)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The state is stored in every branch, including loading and error, and is the one
                // the next emission compares against.
                fragment.stateHolder = state
            }
            else -> {
                // Any numeric type is accepted and converted to Float before the holder's state is
                // updated.
                val value = value as Number
                ((receiver as FontScaleHolder).state as MutableFloatValue).update(value.toFloat())
            }
        }
    }
}
