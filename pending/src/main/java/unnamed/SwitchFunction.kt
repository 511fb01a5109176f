/*
 * Single no-argument function object that runs one of thirty actions, chosen by index, against
 * target. Each branch casts target to the type it needs. Some branches return a built value: a
 * memory cache, a coroutine scope, an input method manager, an input connection, serial
 * descriptors or a drawable. The rest perform a side effect such as navigation, closing a screen,
 * stopping a task or vibration, or updating views, and return Unit. index must match the runtime
 * type of target, or the cast throws ClassCastException.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Vibrator
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.feature.menu.presentation.MenuCategoryFragment
import com.dorsaza.tanuki.feature.menu.presentation.PromoDetailsFragment
import com.dorsaza.tanuki.feature.restaurantslist.MainRestaurantListFragment
import com.dorsaza.tanuki.new_architercture.loyalty.program.LoyaltyProgramFragment
import com.dorsaza.tanuki.ui.communication_channels.ProfileAddEmailFragment
import com.dorsaza.tanuki.ui.communication_channels.ProfileCommunicationChannelsFragment
import com.dorsaza.tanuki.ui.main.MainActivity
import com.dorsaza.tanuki.ui.profile.ProfileNavHostContainerDialog
import com.dorsaza.tanuki.ui.profile.subscription.ProfileSubscriptionDivKitFragment
import com.dorsaza.tanuki.ui.promo.PromoDialog
import com.dorsaza.tanuki.ui.promo.special.quiz.promoDetails.QuizPromoDetailsFragment
import com.dorsaza.tanuki.ui.promo_codes.ProfilePromocodesFragment
import com.dorsaza.tanuki.ui.tips.PaymentTipsFragment
import com.dorsaza.tanuki.ui.view.ProgressButtonView

import java.lang.ref.WeakReference

/**
 * target and index are fixed at construction, so an instance always runs the same branch.
 */
class SwitchFunction(val target: Any, val index: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                val builder = MemoryCacheBuilder()
                val context = (target as ImageLoaderSettings).context as Context
                // Smaller memory cache share on low-RAM devices.
                var percent = 0.2
                // If the service lookup throws, or the manager is null so that !! throws, the
                // exception is swallowed and the share stays at 0.2.
                try {
                    val activityManager = context.getSystemService(ActivityManager::class.java)
                    if (activityManager!!.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                builder.maxSizePercent(percent, context)
                builder.build()
            }
            1 -> CommonExt.createScope((target as ScopeOwner).coroutineContext)
            // The service is looked up through the view's context, so the controller's view must
            // be set when this runs.
            2 -> ((target as KeyboardController).view as View).context.getSystemService("input_method") as InputMethodManager
            // The false argument creates the connection as not a full editor.
            3 -> BaseInputConnection((target as EditorHost).view, false)
            4 -> {
                (target as ActionHandler).run()
                Unit
            }
            5 -> {
                (target as LoyaltyProgramFragment).viewModel.onAction(SharedInstances.loyaltyProgramAction)
                Unit
            }
            6 -> {
                ((target as MainActivity).routerLazy.value as AppRouter).navigateTo(ScreenProvider.MAIN_BRAND())
                Unit
            }
            7 -> {
                NavigationExt.closeScreen(target as MainRestaurantListFragment)
                Unit
            }
            8 -> {
                (target as MenuCategoryFragment).router.navigateTo(ScreenProvider.BASKED_ONE_STEP())
                Unit
            }
            9 -> InstanceFactory.create((target as FactoryOwner).source()) as FactoryResult
            10 -> {
                (target as InvokableAction).invoke()
                Unit
            }
            11 -> (target as ResultProvider).parent.delegate.value as ProvidedValue
            // Builds the descriptor named kotlin.Unit as an object kind with no type parameters,
            // delegating element building to IndexedDescriptorBuilder with the serializer.
            12 -> DescriptorBuilders.buildDescriptor(
                "kotlin.Unit",
                ObjectStructureKind.instance,
                arrayOf<DescriptorSpec>(),
                IndexedDescriptorBuilder(target as ObjectTypeSerializer, 10)
            )
            13 -> {
                (target as StateUpdater).set(null)
                Unit
            }
            14 -> ValueWrapper((target as WrapperSource).value)
            15 -> {
                CommonExt.popBack(target as PaymentTipsFragment)
                Unit
            }
            16 -> {
                // Only a weak reference is held, so the binding may already be collected. In that
                // case nothing changes; otherwise loading is hidden and content shown.
                val binding = (target as WeakReference<*>).get() as ContentBinding?
                if (binding != null) {
                    binding.loadingView.visibility = View.GONE
                    binding.contentView.visibility = View.VISIBLE
                }
                Unit
            }
            17 -> {
                val serializer = target as PolymorphicTypeSerializer
                // Builds an open polymorphic descriptor, then pairs it with the serializer's base
                // class.
                val descriptor = DescriptorBuilders.buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKindOpen.instance,
                    arrayOf<DescriptorSpec>(),
                    IndexedDescriptorBuilder(serializer, 18)
                )
                val baseClass = serializer.baseClass
                ClassBoundDescriptor(descriptor, baseClass)
            }
            18 -> {
                (target as ProfileAddEmailFragment).close()
                Unit
            }
            19 -> {
                CommonExt.popBack(target as ProfileCommunicationChannelsFragment)
                Unit
            }
            20 -> {
                (target as ProfileNavHostContainerDialog).router.replaceRoot(ScreenProvider.MAIN_BRAND())
                Unit
            }
            21 -> {
                CommonExt.popBack(target as ProfilePromocodesFragment)
                Unit
            }
            22 -> {
                CommonExt.popBack(target as ProfileSubscriptionDivKitFragment)
                Unit
            }
            23 -> ProgressButtonView.createProgressDrawable(target as ProgressButtonView)
            24 -> {
                CommonExt.popBack(target as PromoDetailsFragment)
                Unit
            }
            25 -> {
                (target as PromoDialog).close()
                Unit
            }
            26 -> {
                val task = target as TaskRunner
                // After stopping the task, pendingJob is cleared.
                TaskRunner.stop(task, null, 3)
                task.pendingJob = null
                Unit
            }
            27 -> {
                val controller = target as VibrationController
                // The vibration is cancelled only when keepVibrating is false. The vibrator is
                // shared and may be null, and then only the flag is reset.
                if (!controller.keepVibrating) {
                    val vibrator: Vibrator? = VibrationController.vibrator
                    vibrator?.cancel()
                    controller.isVibrating = false
                }
                Unit
            }
            28 -> {
                val controller = target as SessionController
                // The close block is launched in the controller's scope, and afterwards any job
                // held in jobHolder is cancelled.
                CoroutineUtils.launch(controller.scope(), null, null, SessionCloseBlock(controller, null), 3)
                controller.jobHolder.job?.cancel(null)
                Unit
            }
            else -> {
                // Every index outside 0 to 28 lands here.
                FragmentNavExt.navigateUp(target as QuizPromoDetailsFragment)
                Unit
            }
        }
    }
}
