/*
 * Acts as one reusable one-argument function whose behaviour is fixed by the index given at
 * construction, so many callbacks can share a single class. Many branches receive a ModuleBuilder
 * and register definitions into it under the root qualifier, each pairing a target class with a
 * numbered DefinitionLambda that creates the instance; singletons may also be created eagerly,
 * while factories are never passed to createAtStart. Other branches react to an event by logging,
 * forwarding a user to the analytics tracker, disposing an emitter or mapping a promo to its id,
 * and several only check the argument's type. The fallback picks a phone or TV style from the
 * Context found in a composition scope. The instance holds no state beyond the index itself.
 */
package unnamed

import android.content.Context

import com.dorsaza.tanuki.core.model.UserModel
import com.dorsaza.tanuki.core.model.amplitude.UserProperty
import com.dorsaza.tanuki.core.model.getAllBrandsCountOrders
import com.dorsaza.tanuki.core.model.getIDField
import com.dorsaza.tanuki.core.model.getOldFromBirthday
import com.dorsaza.tanuki.core.model.getSexTitle
import com.dorsaza.tanuki.data.network.ApiDigitalRestInterface
import com.dorsaza.tanuki.data.network.ApiIPInterface
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.ApiCaptchaInterface
import com.dorsaza.tanuki.data.network.model.Result
import com.dorsaza.tanuki.feature.autopromo.AutoPromo

import okhttp3.OkHttpClient

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Retrofit

import ru.dgis.sdk.map.CameraAnimatedMoveResult
import ru.dgis.sdk.map.Marker

import timber.log.Timber

/**
 * Dispatches on caseIndex so one class can serve many different callbacks. Each branch casts p1 to
 * the type it expects, so an argument of the wrong type throws ClassCastException. Any index
 * outside 0 to 28 falls through to the style lookup at the end. Most branches return Unit; 7, 12,
 * 14 and the fallback return a value.
 */
class AppInitLambda(val caseIndex: Int) : (Any?) -> Any? {
    /**
     * The caseIndex chosen when the instance was built picks the branch, and p1 is the single
     * value the caller hands in; the result is typed Any? because the branches yield different
     * things, such as Unit, a Boolean, the argument itself, an id or a style.
     */
    override fun invoke(p1: Any?): Any? {
        // The when is used as an expression, so the last expression of the chosen branch becomes
        // the return value; for example, an instance built with 12 returns the very ScreenEvent it
        // was given.
        return when(caseIndex) {
            0 -> {
                // Every registration here builds a DefinitionSpec from the root qualifier, the
                // target class, a DefinitionLambda that creates the instance, the definition kind
                // and an empty list, then wraps it together with 0; only the class, the lambda
                // index and the kind change from branch to branch.
                val module = p1 as ModuleBuilder
                val factory = SingletonDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, ActivityHolder::class, DefinitionLambda(0), DefinitionKind.Singleton, emptyList()),
                    0
                )
                // Registration always happens. Eager creation only happens when the module sets
                // createdAtStart, and only for singleton definitions.
                module.register(factory)
                if (module.createdAtStart) {
                    module.createAtStart(factory)
                }
                Unit
            }

            1 -> {
                // Cast only: the payload is not used, but a wrong type still throws. Cases 6, 17,
                // 20, 21, 25, 26 and 28 follow the same pattern.
                p1 as EventPayload
                Unit
            }

            2 -> {
                // Registers BannerRepository with DefinitionLambda(1) and then CityMapViewModel
                // with DefinitionLambda(2), in that order whether or not eager creation is on.
                val module = p1 as ModuleBuilder
                val factory = SingletonDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, BannerRepository::class, DefinitionLambda(1), DefinitionKind.Singleton, emptyList()),
                    0
                )
                module.register(factory)
                // The flag is read once and applied to both singletons, so they are either both
                // created at start or both left lazy.
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.createAtStart(factory)
                }
                val factory1 = SingletonDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, CityMapViewModel::class, DefinitionLambda(2), DefinitionKind.Singleton, emptyList()),
                    0
                )
                module.register(factory1)
                if (createdAtStart) {
                    module.createAtStart(factory1)
                }
                Unit
            }

            3 -> {
                // The cast is to the nullable UserModel?, so a null p1 passes straight to
                // setUserIdentify here, whereas a null p1 makes the casts in the other branches
                // throw.
                AmplitudeTracker.setUserIdentify(p1 as UserModel?)
                Unit
            }

            4 -> {
                // Same two-singleton pattern as case 2, here with DefinitionLambda(3) for
                // AppMetricaReporter and DefinitionLambda(4) for AnalyticsReporter.
                val module = p1 as ModuleBuilder
                val factory = SingletonDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, AppMetricaReporter::class, DefinitionLambda(3), DefinitionKind.Singleton, emptyList()),
                    0
                )
                module.register(factory)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.createAtStart(factory)
                }
                val factory1 = SingletonDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, AnalyticsReporter::class, DefinitionLambda(4), DefinitionKind.Singleton, emptyList()),
                    0
                )
                module.register(factory1)
                if (createdAtStart) {
                    module.createAtStart(factory1)
                }
                Unit
            }

            5 -> {
                // Same pattern with DefinitionLambda(5) and DefinitionLambda(6); when
                // createdAtStart is true, ECommerceTracker is created eagerly before
                // EcommerceReporter is even registered.
                val module = p1 as ModuleBuilder
                val factory = SingletonDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, ECommerceTracker::class, DefinitionLambda(5), DefinitionKind.Singleton, emptyList()),
                    0
                )
                module.register(factory)
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.createAtStart(factory)
                }
                val factory1 = SingletonDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, EcommerceReporter::class, DefinitionLambda(6), DefinitionKind.Singleton, emptyList()),
                    0
                )
                module.register(factory1)
                if (createdAtStart) {
                    module.createAtStart(factory1)
                }
                Unit
            }

            6 -> {
                // Only a non-null Long gets through; a boxed Int such as 1 or a null p1 makes the
                // cast throw.
                p1 as Long
                Unit
            }

            // Returns true for every style element except paragraph styles.
            7 -> {
                (p1 as StyleElement) !is ParagraphStyleElement
            }

            8 -> {
                val module = p1 as ModuleBuilder
                val factory = SingletonDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, ApiCaptchaInterface::class, DefinitionLambda(7), DefinitionKind.Singleton, emptyList()),
                    0
                )
                // One-singleton case: ApiCaptchaInterface is registered with DefinitionLambda(7)
                // and created eagerly if the module asks for it.
                module.register(factory)
                if (module.createdAtStart) {
                    module.createAtStart(factory)
                }
                Unit
            }

            9 -> {
                // Same shape as case 8, with ApiDigitalRestInterface and DefinitionLambda(8).
                val module = p1 as ModuleBuilder
                val factory = SingletonDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, ApiDigitalRestInterface::class, DefinitionLambda(8), DefinitionKind.Singleton, emptyList()),
                    0
                )
                module.register(factory)
                if (module.createdAtStart) {
                    module.createAtStart(factory)
                }
                Unit
            }

            10 -> {
                val module = p1 as ModuleBuilder
                // Factory definitions are never passed to createAtStart. Only the singleton below
                // can be created eagerly.
                val factory = FactoryDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, ApiConfigHolder::class, DefinitionLambda(9), DefinitionKind.Factory, emptyList()),
                    0
                )
                // The factory is registered first, so ApiConfigHolder is already defined in the
                // module when ApiIPInterface, built by DefinitionLambda(10), is registered and
                // possibly created.
                module.register(factory)
                val factory1 = SingletonDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, ApiIPInterface::class, DefinitionLambda(10), DefinitionKind.Singleton, emptyList()),
                    0
                )
                module.register(factory1)
                if (module.createdAtStart) {
                    module.createAtStart(factory1)
                }
                Unit
            }

            11 -> {
                val module = p1 as ModuleBuilder
                // OkHttpClient and Retrofit are registered as factories, not singletons. Only
                // ApiInterface is eligible for eager creation.
                val factory = FactoryDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, OkHttpClient::class, DefinitionLambda(11), DefinitionKind.Factory, emptyList()),
                    0
                )
                module.register(factory)
                val factory1 = FactoryDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, Retrofit::class, DefinitionLambda(12), DefinitionKind.Factory, emptyList()),
                    0
                )
                module.register(factory1)
                val factory2 = SingletonDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, ApiInterface::class, DefinitionLambda(13), DefinitionKind.Singleton, emptyList()),
                    0
                )
                // When createdAtStart is true, eager creation of ApiInterface runs after the
                // module already holds the OkHttpClient factory (DefinitionLambda(11)) and the
                // Retrofit factory (DefinitionLambda(12)).
                module.register(factory2)
                if (module.createdAtStart) {
                    module.createAtStart(factory2)
                }
                Unit
            }

            12 -> {
                // Returns the cast argument unchanged, so this branch works as a type-checked
                // identity: a ScreenEvent comes back as is and anything else, null included,
                // throws.
                p1 as ScreenEvent
            }

            13 -> {
                val module = p1 as ModuleBuilder
                val factory = SingletonDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, SessionStore::class, DefinitionLambda(16), DefinitionKind.Singleton, emptyList()),
                    0
                )
                // SessionStore is built by DefinitionLambda(16) and follows the one-singleton
                // pattern of case 8.
                module.register(factory)
                if (module.createdAtStart) {
                    module.createAtStart(factory)
                }
                Unit
            }

            14 -> {
                // Maps a promo to its id.
                val autoPromo = p1 as AutoPromo
                // The id is the branch value; no other field of the promo is read.
                autoPromo.id
            }

            15 -> {
                val module = p1 as ModuleBuilder
                val factory6 = SingletonDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, AppStore::class, DefinitionLambda(17), DefinitionKind.Singleton, emptyList()),
                    0
                )
                // AppStore is built by DefinitionLambda(17), again the one-singleton pattern.
                module.register(factory6)
                if (module.createdAtStart) {
                    module.createAtStart(factory6)
                }
                Unit
            }

            16 -> {
                // Logs once the camera move has finished; the result itself is not inspected.
                p1 as CameraAnimatedMoveResult
                Timber.a.f("camera - Перелёт камеры завершён.")
                Unit
            }

            17 -> {
                p1 as Marker
                Unit
            }

            18 -> {
                // Only the exception message is logged; the error goes no further.
                val error = p1 as Result.Error
                // The message comes from the nested error object inside Result.Error, not from
                // Result.Error itself.
                Timber.a.d(error.error.exceptionMessage)
                Unit
            }

            19 -> {
                val error = p1 as Result.Error
                // Behaves exactly like case 18.
                Timber.a.d(error.error.exceptionMessage)
                Unit
            }

            20 -> {
                p1 as TextLayout
                Unit
            }

            21 -> {
                p1 as TextLayout
                Unit
            }

            22 -> {
                val module = p1 as ModuleBuilder
                // The view models in cases 22, 23 and 27 are factories, so they never take part in
                // creation at start.
                val factory1 = FactoryDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, BasketViewModel::class, DefinitionLambda(18), DefinitionKind.Factory, emptyList()),
                    0
                )
                // Only one definition is registered here, so createdAtStart is not read.
                module.register(factory1)
                Unit
            }

            23 -> {
                val module = p1 as ModuleBuilder
                val factory7 = SingletonDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, BasketRepository::class, DefinitionLambda(19), DefinitionKind.Singleton, emptyList()),
                    0
                )
                // BasketRepository, built by DefinitionLambda(19), is registered and may be
                // created eagerly before RecommendationViewModel, built by DefinitionLambda(20),
                // is registered.
                module.register(factory7)
                if (module.createdAtStart) {
                    module.createAtStart(factory7)
                }
                val factory3 = FactoryDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, RecommendationViewModel::class, DefinitionLambda(20), DefinitionKind.Factory, emptyList()),
                    0
                )
                module.register(factory3)
                Unit
            }

            24 -> {
                // Disposes the emitter it receives and does nothing else.
                val eventEmitter = p1 as EventEmitter
                eventEmitter.dispose()
                Unit
            }

            25 -> {
                p1 as ClickListener2
                Unit
            }

            26 -> {
                p1 as ClickListener2
                Unit
            }

            27 -> {
                val module = p1 as ModuleBuilder
                val factory4 = FactoryDefinitionWrapper(
                    DefinitionSpec(RootScope.qualifier, DeliveryViewModel::class, DefinitionLambda(21), DefinitionKind.Factory, emptyList()),
                    0
                )
                // DeliveryViewModel is built by DefinitionLambda(21); as in case 22,
                // createdAtStart is not read.
                module.register(factory4)
                Unit
            }

            28 -> {
                // The Throwable is accepted and Unit returned without logging or rethrowing it,
                // unlike the Result.Error cases that log a message.
                p1 as Throwable
                Unit
            }

            else -> {
                // Reads the Context from the composition locals of the given scope; that value
                // must be a Context or the cast throws.
                val scope = p1 as ProviderScope
                // localContext is the key used to look up the current Context in the scope; the
                // lookup itself happens in the condition below.
                val localContext = ContextLocals.localContext
                // TV devices (leanback) get their own style
                if (!(CompositionLocals.currentValueOf(scope, localContext) as Context).packageManager.hasSystemFeature("android.software.leanback")) {
                    // Example: on a phone, hasSystemFeature returns false, the negation makes the
                    // condition true and PhoneStyle.DEFAULT is returned; on a device that reports
                    // the leanback feature, the else branch returns TvStyle.DEFAULT.
                    PhoneStyle.DEFAULT
                } else {
                    TvStyle.DEFAULT
                }
            }

        }
    }
}
