/*
 * Routes each value given to one shared FlowCollector through a branch chosen by the integer kind,
 * and primary and secondary hold whatever that branch needs. Usually primary is the downstream
 * collector and secondary is the owning view model, repository, scope or a mutable Ref. Many
 * branches map the value and re-emit it downstream. Others only update shared state (a Ref, an
 * interaction list, an animation) or end collection by throwing AbortFlowException. The secondary
 * constructors fix kind to 6, 14 or 5 and reorder their arguments, and any kind outside 0 to 13
 * falls through to emitStartOnce.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.collection.MutableObjectList
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import cloud.mindbox.mobile_sdk.models.operation.response.InAppConfigResponse
import com.google.gson.reflect.TypeToken
import com.dorsaza.tanuki.core.model.AddressModel
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.core.model.UserPreferences
import com.dorsaza.tanuki.data.database.converter.ProfileRedDotArrayConverter
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.feature.autopromo.AutoPromo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

/**
 * Flow collector shared by several flows; [kind] selects what is done with each emitted value.
 */
class MultiStageCollector(
    @JvmField val primary: Any?,
    @JvmField val kind: Int,
    @JvmField val secondary: Any?
) : FlowCollector<Any?> {

    /**
     * Kind 6 runs action on each value before passing the same value on, so the side effect
     * completes before downstream sees the value.
     */
    constructor(collector: FlowCollector<Any?>, action: suspend (Any?) -> Unit) : this(collector, 6, action)

    /**
     * Kind 14 reaches the else branch, where started is the shared flag that lets START go out at
     * most once across all emissions.
     */
    constructor(started: Ref.BooleanRef, collector: FlowCollector<Any?>) : this(collector, 14, started)

    /**
     * Kind 5 keeps predicate in primary, and result receives the first value the predicate accepts
     * before collection aborts.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(predicate, 5, result)

    /**
     * Emits CollectPhase.START downstream the first time a positive count arrives. Counts of zero
     * or below do nothing, and so does every call after the flag is set. For example, counts 0, 3,
     * 5 emit START only on 3.
     */
    suspend fun emitStartOnce(count: Int) {
        if (count <= 0) {
            return
        }
        val started = secondary as Ref.BooleanRef
        if (started.element) {
            return
        }
        // The flag is set before the suspending emit, so START is not sent again even if that emit
        // throws.
        started.element = true
        (primary as FlowCollector<Any?>).emit(CollectPhase.START)
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Maps a promo load state to banner content. Loading gives the loading banner, and a
            // loaded list gives content for the promo whose id equals the view model's promoId.
            // Failure, or no matching id, gives the empty banner.
            0 -> {
                val state = value as PromoLoadState
                val content: Any = when (state) {
                    PromoLoading -> PromoBannerLoading
                    is PromoLoaded -> {
                        // A null data list is treated as empty and so ends as PromoBannerEmpty.
                        val promos = (state.data as List<AutoPromo>?) ?: emptyList()
                        val promo = promos.firstOrNull { it.id == (secondary as AutoPromoViewModel).promoId }
                        if (promo != null) {
                            PromoBannerContent(promo.image?.path, promo.title, promo.description)
                        } else {
                            PromoBannerEmpty
                        }
                    }
                    is PromoLoadFailed -> PromoBannerEmpty
                }
                (primary as FlowCollector<Any?>).emit(content)
            }
            // Calls the callback only on a transition into Hidden. The initial null or any
            // non-hidden previous value followed by Hidden fires it, while Hidden followed by
            // Hidden does not.
            1 -> {
                val sheetValue = value as BottomSheetPosition
                val lastValue = primary as Ref.ObjectRef<BottomSheetPosition?>
                val hidden = BottomSheetPosition.Hidden
                if (lastValue.element != hidden && sheetValue == hidden) {
                    (secondary as () -> Unit).invoke()
                }
                // Recorded after the check, so the next emission is compared against this one.
                lastValue.element = sheetValue
            }
            // Fetches home data for the address's latitude and longitude and emits it paired with
            // that address. The fetch suspends this collector, so addresses are handled one at a
            // time.
            2 -> {
                val addressModel = value as AddressModel
                val homeRepository = (secondary as HomeViewModel).homeRepository
                val response = homeRepository.getHome(addressModel.lat, addressModel.lon)
                (primary as FlowCollector<Any?>).emit(AddressWithHome(addressModel, response))
            }
            // Builds the receipt state from the user's receipt email and the view model's
            // isEnabled value as read at the time of this emission.
            3 -> {
                val receiptEmail = (value as UserModel).receiptEmail
                val isEnabled = (secondary as ReceiptSettingsViewModel).isEnabled
                (primary as FlowCollector<Any?>).emit(ReceiptState(2, receiptEmail, isEnabled))
            }
            // Any exception thrown downstream is stored in the shared Ref and then rethrown, so
            // code holding the Ref can see which failure came from downstream.
            4 -> {
                try {
                    (primary as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (secondary as Ref.ObjectRef<Throwable?>).element = e
                    throw e
                }
            }
            5 -> {
                if ((primary as suspend (Any?) -> Boolean).invoke(value)) {
                    (secondary as Ref.ObjectRef<Any?>).element = value
                    // Aborting with this collector as owner ends collection at the first match.
                    // For example, the predicate it > 3 over 1, 5, 7 stores 5 and never sees 7.
                    throw AbortFlowException(this)
                }
            }
            6 -> {
                (secondary as suspend (Any?) -> Unit).invoke(value)
                (primary as FlowCollector<Any?>).emit(value)
            }
            // When an in-app is displayed, the event goes to the event handler. The display state
            // is read again after handling, and the event is forwarded downstream only when
            // nothing is shown at that point.
            7 -> {
                val event = value as InAppEvent
                val processor = secondary as InAppProcessor
                if (processor.inAppState.display.isShown) {
                    processor.eventHandler.handle(event)
                }
                val shown = processor.inAppState.display.isShown
                processor.logInfo("InApp shown: $shown")
                if (!shown) {
                    (primary as FlowCollector<Any?>).emit(value)
                }
            }
            // Keeps the list of start interactions that are still active. Each Enter, Focus or
            // Press is added, and the matching Exit, Unfocus, Release or Cancel removes the start
            // it refers to. Other interaction types leave the list unchanged.
            8 -> {
                val interaction = value as Interaction
                val interactions = primary as MutableObjectList<Interaction>
                if (interaction is HoverInteraction.Enter || interaction is FocusInteraction.Focus || interaction is PressInteraction.Press) {
                    interactions.add(interaction)
                } else if (interaction is HoverInteraction.Exit) {
                    interactions.remove(interaction.enter)
                } else if (interaction is FocusInteraction.Unfocus) {
                    interactions.remove(interaction.focus)
                } else if (interaction is PressInteraction.Release) {
                    interactions.remove(interaction.press)
                } else if (interaction is PressInteraction.Cancel) {
                    interactions.remove(interaction.press)
                }
                // Bit flags of the active interactions: 1 focused, 2 hovered, 4 pressed
                var flags = 0
                // Flags are rebuilt from the whole list on every event. For example, hovered and
                // pressed together give 2 or 4 = 6, and the value drops back to 2 after the
                // release.
                interactions.forEach { item ->
                    if (item is HoverInteraction.Enter) {
                        flags = flags or 2
                    } else if (item is FocusInteraction.Focus) {
                        flags = flags or 1
                    } else if (item is PressInteraction.Press) {
                        flags = flags or 4
                    }
                }
                (secondary as InteractionStateHolder).interactionFlags.intValue = flags
            }
            // Rebuilds an item for every locale and marks only the emitted one as selected, so
            // exactly one item has isSelected true.
            9 -> {
                val selected = value as AppLocale
                val items = AppLocale.entries.map { locale ->
                    locale.toLocaleItem().copy(isSelected = locale == selected)
                }
                (primary as FlowCollector<Any?>).emit(LocalePickerState(items))
            }
            10 -> {
                val json = value as String
                val repository = secondary as InAppConfigRepository
                // Only one holder of configMutex runs this block at a time. Each section is parsed
                // on its own, and a section that fails is logged and left null instead of failing
                // the whole config.
                val config = repository.configMutex.withLock {
                    repository.logInfo("CachedConfig : $json")
                    val blank = repository.configDeserializer.deserialize(json)
                    val inApps = runCatching { repository.getInApps(blank) }.getOrElse {
                        repository.logWarning("Unable to get inApps $it", null)
                        null
                    }
                    val monitoring = runCatching { repository.getMonitoring(blank) }.getOrElse {
                        repository.logWarning("Unable to get logs $it", null)
                        null
                    }
                    val settings = runCatching { repository.getSettings(blank) }.getOrElse {
                        repository.logWarning("Unable to get settings $it", null)
                        null
                    }
                    val abTests = runCatching { repository.getAbTests(blank) }.getOrElse {
                        repository.logWarning("Unable to get abtests $it", null)
                        null
                    }
                    // The response is assembled from whichever sections succeeded, then mapped to
                    // the in-app config that the lock block returns.
                    val response = InAppConfigResponse(inApps, monitoring, settings, abTests)
                    val result = repository.configMapper.mapToInAppConfig(response)
                    ConfigLogger.debug(repository, "Providing config: $result")
                    result
                }
                (primary as FlowCollector<Any?>).emit(config)
            }
            // Each emitted user triggers a fresh fetch of orders, which are mapped with toModel
            // and emitted as a list.
            11 -> {
                value as UserModel
                val orderRepository = (secondary as OrdersViewModel).orderRepository
                val orders = orderRepository.getOrders().map { it.toModel() }
                (primary as FlowCollector<Any?>).emit(orders)
            }
            // Assembles UserPreferences from the stored entries. The address and the settings map
            // are decrypted first, and a JSON parse failure gives a null address or an empty map
            // rather than an exception.
            12 -> {
                val preferences = value as StoredPreferences
                val store = secondary as SessionPreferencesStore
                val addressJson = preferences.get(UserPreferenceKeys.ADDRESS) as String?
                val cryptoManager = store.cryptoManager
                val decryptedAddress = cryptoManager.decrypt(addressJson)
                val userAddress: UserAddressModel? = if (decryptedAddress != null) {
                    runCatching { JsonUtils.fromJson(decryptedAddress, UserAddressModel::class.java) }.getOrNull()
                } else {
                    null
                }
                // A missing boolean setting defaults to false, while the nullable setting and the
                // float setting stay null when they are absent.
                val switchValue = preferences.get(UserPreferenceKeys.BOOLEAN_SETTING) as Boolean?
                val isSwitchOn = switchValue ?: false
                val settingsJson = cryptoManager.decrypt(preferences.get(UserPreferenceKeys.SETTINGS_MAP) as String?)
                val settings: Map<String, Boolean> = if (settingsJson != null) {
                    val parsed = runCatching {
                        val type = object : TypeToken<Map<String, Boolean>>() {}.type
                        JsonUtils.fromJson(settingsJson, type)
                    }.getOrNull() as Map<String, Boolean>?
                    parsed ?: emptyMap()
                } else {
                    emptyMap()
                }
                val optionalSetting = preferences.get(UserPreferenceKeys.NULLABLE_SETTING) as Boolean?
                val floatSetting = preferences.get(UserPreferenceKeys.FLOAT_SETTING) as Float?
                val redDotsJson = preferences.get(UserPreferenceKeys.RED_DOTS) as String? ?: ""
                // A null result from the converter becomes an empty list.
                val redDots = ProfileRedDotArrayConverter().fromString(redDotsJson) ?: emptyList()
                val userPreferences = UserPreferences(userAddress, isSwitchOn, settings, optionalSetting, floatSetting, redDots)
                Timber.i("SessionStore - handleUserPreferences - $userPreferences")
                (primary as FlowCollector<Any?>).emit(userPreferences)
            }
            // Animates only when the current and target offsets are both specified and their
            // vertical coordinates differ, and snaps otherwise. For example, a target with the
            // same vertical part but a new horizontal part snaps at once.
            13 -> {
                val target = (value as PackedOffset).packedValue
                val animation = primary as OffsetAnimation
                // 0x7fffffff7fffffff drops the sign bits; 9205357640488583168 is the packed "unspecified" value.
                // The low 32 bits hold the vertical coordinate.
                if (((animation.value as PackedOffset).packedValue and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (target and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animation.value as PackedOffset).packedValue and 0xffffffffL).toInt()) !=
                    Float.fromBits((target and 0xffffffffL).toInt())
                ) {
                    (secondary as CoroutineScope).launch {
                        // Launched in the scope, so emit returns without waiting for the animation
                        // to finish.
                        animation.animateTo(PackedOffset(target))
                    }
                } else {
                    // snapTo is awaited here, so the snap completes before the next value is
                    // collected.
                    animation.snapTo(PackedOffset(target))
                }
            }
            else -> emitStartOnce((value as Number).toInt())
        }
    }
}
