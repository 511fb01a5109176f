/*
 * Hosts the phone-number sign-in screen as a Compose view inside a fragment. The screen draws on
 * the Koin-provided view model's state, authEvent and errorEvent streams. The profile stream is
 * observed in onRefresh. On first layout, when shouldExecuteCredentialOnInit() allows it, a
 * phone-number hint intent is requested from the Google Identity sign-in client. Content builds
 * the UI directly on the composer: it remembers focus actions, a launched effect, a dialog flag
 * and a coroutine scope, renders AuthPhoneScreen, and adds a country bottom sheet while the flag
 * is true.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.dorsaza.tanuki.feature.auth.phonenumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.android.ext.android.inject
import androidx.compose.ui.platform.ComposeView
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.profile.ProfileFragment
import kotlin.coroutines.EmptyCoroutineContext
import unnamed.ActivityContract
import unnamed.AndroidLocals
import unnamed.AuthPhoneEffect
import unnamed.AuthPhoneFlowAction
import unnamed.AuthPhoneHandler
import unnamed.AuthPhoneLazyInitializer
import unnamed.AuthPhoneProvider
import unnamed.AuthPhoneScreen
import unnamed.AuthPhoneViewModel
import unnamed.BaseFragment
import unnamed.BottomSheets
import unnamed.ComposeCoroutineScope
import unnamed.ComposerConstants
import unnamed.ContextFlowProducer
import unnamed.EffectUtils
import unnamed.FlowUtils
import unnamed.FocusHandle
import unnamed.MutableValueState
import unnamed.NoArgFunctionReference
import unnamed.ObserverAdapter
import unnamed.PhoneHintCallbacks
import unnamed.RecomposeAction
import unnamed.ResourceUtils
import unnamed.ScreenActions
import unnamed.SheetAction
import unnamed.SheetContent
import unnamed.SingleArgFunctionReference
import unnamed.UiComposer
import unnamed.UiLocals
import unnamed.UiUtils
import unnamed.ProfileRepositoryImpl
import unnamed.end
import unnamed.shouldExecuteCredentialOnInit

class AuthPhoneFragment : BaseFragment(0) {

    /**
     * NONE adds no locking, so the view model is resolved on first read of authViewModel, and two
     * threads reading it for the first time at once could each resolve it.
     */
    private val viewModelDelegate = lazy(LazyThreadSafetyMode.NONE) { getViewModel<AuthPhoneViewModel>() }

    /**
     * SYNCHRONIZED locks the first read, so the initializer runs at most once even if several
     * threads read the value.
     */
    private val phoneHintState = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AuthPhoneLazyInitializer(this, 0))

    private val countryState = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AuthPhoneLazyInitializer(this, 1))

    private val stateLazy1 = lazy(AuthPhoneProvider(this, 0))

    private val stateLazy2 = lazy(AuthPhoneProvider(this, 3))

    private val stateLazy3 = lazy(AuthPhoneProvider(this, 4))

    /**
     * Registered as a field initializer, which runs during construction, well before the point
     * where the Activity Result API stops accepting new registrations.
     */
    val phoneHintLauncher = registerForActivityResult(
        ActivityContract(4),
        PhoneHintCallbacks(this)
    )

    val authViewModel: AuthPhoneViewModel
        get() = viewModelDelegate.value

    /**
     * Resolved by Koin on first use, which in this class is onRefresh.
     */
    private val profileViewModel: ProfileRepositoryImpl by inject()

    /** The support chat: the contact-us screen. */
    fun onChatClick() {
        // Reaches the screen as the chat callback through the function reference remembered in
        // Content.
        findNavController().navigate(R.id.authContactUsFragment)
    }

    override fun onFirstLayout() {
        // When the check fails, no hint is requested and the screen starts without one.
        if (shouldExecuteCredentialOnInit()) {
            val request = GetPhoneNumberHintIntentRequest.builder().build()
            // The task is asynchronous, so exactly one of the three listeners below receives the
            // outcome later; requireActivity throws if the fragment is already detached.
            val task = Identity.getSignInClient(requireActivity()).getPhoneNumberHintIntent(request)
            task.addOnSuccessListener(AuthPhoneHandler(this, 3))
            // Failure and cancellation each get their own PhoneHintCallbacks bound to this
            // fragment, the same type that handles the launcher result.
            task.addOnFailureListener(PhoneHintCallbacks(this))
            task.addOnCanceledListener(PhoneHintCallbacks(this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        // Ties disposal of the composition to the view tree's lifecycle, so it is torn down with
        // the fragment's view rather than when the view is detached.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Passing 0 as the changed flags gives Content no stability information, so it checks the
        // fragment instance itself.
        view.setContent { Content(currentComposer, 0) }
        return view
    }

    override fun onDestroyView() {
        // Sets the status bar to primary3 before the view goes away, replacing the color set in
        // onViewBound.
        requireNotNull(requireActivity().window).statusBarColor =
            requireContext().getColor(R.color.primary3)
        super.onDestroyView()
    }

    override fun onViewBound(view: View) {
        requireNotNull(requireActivity().window).statusBarColor =
            requireContext().getColor(ProfileFragment.backgroundCellColor)

        // The flow is collected in the view lifecycle's scope, so collection and the per-item
        // AuthPhoneFlowAction stop when the view is destroyed.
        FlowUtils.launchIn(
            FlowUtils.onEach(
                FlowUtils.createFlow(ContextFlowProducer(requireContext(), null)),
                AuthPhoneFlowAction(this, null)
            ),
            UiUtils.lifecycleScope(viewLifecycleOwner)
        )
    }

    override fun onInitViews() {
        // The fragment itself is the lifecycle owner here, so delivery follows the fragment's
        // lifecycle, not its view's.
        authViewModel.authEvent.observe(
            this,
            ObserverAdapter(
                4,
                AuthPhoneHandler(this, 0)
            )
        )
        authViewModel.errorEvent.observe(
            this,
            ObserverAdapter(
                4,
                AuthPhoneHandler(this, 1)
            )
        )
    }

    override fun onRefresh() {
        // Observed with the fragment as owner; each profile emission goes to AuthPhoneHandler with
        // index 2.
        profileViewModel.profile.observe(
            this,
            ObserverAdapter(
                4,
                AuthPhoneHandler(this, 2)
            )
        )
    }

    // Renders the phone screen through the composer directly; every remembered value
    // sits in its own replace group keyed by the objects it captures.
    fun Content(composer: UiComposer, changed: Int) {
        // Remembered values are read positionally, so every replace group and rememberedValue call
        // below must run in the same order on every pass, apart from the block guarded by
        // dialogVisible.
        val composerImpl = composer
        composerImpl.startRestartGroup(-1273300587)
        // Example: with changed = 0 and the same fragment instance, dirty = 2, so (2 and 3) == 2
        // and the body is skipped when the composer is skipping; with a new instance, dirty = 4
        // and (4 and 3) == 0, so the body runs.
        val dirty = if ((changed and 6) == 0) (if (composerImpl.changedInstance(this)) 4 else 2) or changed else changed
        if ((dirty and 3) == 2 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            composerImpl.startReplaceGroup(-1462100624)
            // The focus handle has no keys, so it is created once and survives every
            // recomposition.
            var focusValue = composerImpl.rememberedValue()
            val empty = ComposerConstants.EMPTY
            if (focusValue === empty) {
                focusValue = FocusHandle()
                composerImpl.updateRememberedValue(focusValue)
            }
            val focusHandle = focusValue as FocusHandle
            composerImpl.end(false)
            val keyboard = composerImpl.consume(UiLocals.keyboard)
            val focus = composerImpl.consume(UiLocals.focus)

            composerImpl.startReplaceGroup(-1462094657)
            // Rebuilt only when the fragment instance or keyboard controller changes, so the
            // action stays identical across ordinary recompositions.
            val requestChanged = composerImpl.changedInstance(this) or composerImpl.changed(keyboard)
            var requestValue = composerImpl.rememberedValue()
            if (requestChanged || requestValue === empty) {
                requestValue = ScreenActions(this, focusHandle, keyboard, 3)
                composerImpl.updateRememberedValue(requestValue)
            }
            val requestFocusAction = requestValue as Function0<*>
            composerImpl.end(false)

            composerImpl.startReplaceGroup(-1462089369)
            // The clear-focus action also depends on the focus manager, so it is keyed on all
            // three captured objects.
            val clearChanged = composerImpl.changedInstance(this) or composerImpl.changedInstance(focus) or
                composerImpl.changed(keyboard)
            var clearValue = composerImpl.rememberedValue()
            if (clearChanged || clearValue === empty) {
                clearValue = ScreenActions(this, focus, keyboard, 4)
                composerImpl.updateRememberedValue(clearValue)
            }
            val clearFocusAction = clearValue as Function0<*>
            composerImpl.end(false)

            composerImpl.startReplaceGroup(-1462083178)
            // Keying on both focus actions means a rebuilt action also yields a new effect lambda
            // that captures it.
            val effectChanged = composerImpl.changedInstance(this) or composerImpl.changed(requestFocusAction) or
                composerImpl.changed(clearFocusAction)
            var effectValue = composerImpl.rememberedValue()
            if (effectChanged || effectValue === empty) {
                effectValue = AuthPhoneEffect(this, requestFocusAction, clearFocusAction, null)
                composerImpl.updateRememberedValue(effectValue)
            }
            val effect = effectValue as Function2<*, *, *>
            composerImpl.end(false)
            // Keyed on Unit, so the key itself never changes between recompositions.
            EffectUtils.launchedEffect(composerImpl, Unit, effect)

            composerImpl.startReplaceGroup(-1462063115)
            var dialogValue = composerImpl.rememberedValue()
            if (dialogValue === empty) {
                // The flag starts false and is held in observable state, so writes from the sheet
                // actions trigger recomposition.
                dialogValue = mutableStateOf(false)
                composerImpl.updateRememberedValue(dialogValue)
            }
            val dialogVisible = dialogValue as MutableValueState
            composerImpl.end(false)

            // No replace group and no keys, so the scope is created on the first composition only
            // and reused afterward.
            var scopeValue = composerImpl.rememberedValue()
            if (scopeValue === empty) {
                scopeValue = EffectUtils.createCoroutineScope(EmptyCoroutineContext, composerImpl)
                composerImpl.updateRememberedValue(scopeValue)
            }
            val scope = scopeValue as ComposeCoroutineScope
            // Subscribes to the view model's state; value is re-read on each pass, so new
            // emissions reach AuthPhoneScreen.
            val state = UiUtils.collectAsState(authViewModel.state, composerImpl)
            val view = composerImpl.consume(AndroidLocals.view)
            val value = state.value

            val authModel = authViewModel
            composerImpl.startReplaceGroup(-1462050830)
            // Function references are keyed only on the view model instance, so callbacks keep the
            // same identity and AuthPhoneScreen is not handed new lambdas on every pass.
            val authChanged = composerImpl.changedInstance(authModel)
            var authValue = composerImpl.rememberedValue()
            if (authChanged || authValue === empty) {
                authValue = NoArgFunctionReference(
                    0, authModel, AuthPhoneViewModel::class.java, "onAuthClick", "onAuthClick()V", 0, 1
                )
                composerImpl.updateRememberedValue(authValue)
            }
            composerImpl.end(false)

            composerImpl.startReplaceGroup(-1462048960)
            // This reference targets the fragment's own onChatClick, so it is keyed on the
            // fragment instead of the view model.
            val chatChanged = composerImpl.changedInstance(this)
            var chatValue = composerImpl.rememberedValue()
            if (chatChanged || chatValue === empty) {
                chatValue = NoArgFunctionReference(
                    0, this, AuthPhoneFragment::class.java, "onChatClick", "onChatClick()V", 0, 2
                )
                composerImpl.updateRememberedValue(chatValue)
            }
            composerImpl.end(false)

            val textModel = authViewModel
            composerImpl.startReplaceGroup(-1462026796)
            val textChanged = composerImpl.changedInstance(textModel)
            var textValue = composerImpl.rememberedValue()
            if (textChanged || textValue === empty) {
                textValue = SingleArgFunctionReference(
                    1, textModel, AuthPhoneViewModel::class.java, "onTextChanged",
                    "onTextChanged(Ljava/lang/String;)V", 0, 1
                )
                composerImpl.updateRememberedValue(textValue)
            }
            composerImpl.end(false)

            val licenseModel = authViewModel
            composerImpl.startReplaceGroup(-1462024745)
            val licenseChanged = composerImpl.changedInstance(licenseModel)
            var licenseValue = composerImpl.rememberedValue()
            if (licenseChanged || licenseValue === empty) {
                licenseValue = NoArgFunctionReference(
                    0, licenseModel, AuthPhoneViewModel::class.java, "onLicenseChecked", "onLicenseChecked()V", 0, 3
                )
                composerImpl.updateRememberedValue(licenseValue)
            }
            composerImpl.end(false)

            val modifier = Modifier.fillMaxSize()
            val textAction = textValue as Function1<*, *>

            composerImpl.startReplaceGroup(-1462053214)
            val fragmentChanged = composerImpl.changedInstance(this)
            var fragmentValue = composerImpl.rememberedValue()
            if (fragmentChanged || fragmentValue === empty) {
                // Keyed only on the fragment instance.
                fragmentValue = AuthPhoneProvider(this, 1)
                composerImpl.updateRememberedValue(fragmentValue)
            }
            val fragmentAction = fragmentValue as Function0<*>
            composerImpl.end(false)

            val authAction = authValue as Function0<*>
            val chatAction = chatValue as Function0<*>

            composerImpl.startReplaceGroup(-1462046643)
            // dialogVisible is not a key because it is the same remembered state object on every
            // pass.
            val dialogChanged = composerImpl.changedInstance(scope) or composerImpl.changedInstance(view) or
                composerImpl.changed(keyboard)
            var dialogActionValue = composerImpl.rememberedValue()
            if (dialogChanged || dialogActionValue === empty) {
                dialogActionValue = SheetAction(scope, view, keyboard, dialogVisible, 0)
                composerImpl.updateRememberedValue(dialogActionValue)
            }
            val dialogAction = dialogActionValue as Function0<*>
            composerImpl.end(false)

            AuthPhoneScreen.render(
                value,
                focusHandle,
                textAction,
                fragmentAction,
                authAction,
                chatAction,
                dialogAction,
                licenseValue as Function0<*>,
                modifier,
                composerImpl,
                100663344
            )

            // Reading the flag here registers it with the composition, so toggling it adds or
            // removes the sheet block.
            if (dialogVisible.value) {
                val sheetState = BottomSheets.rememberState(composerImpl)
                val title = ResourceUtils.stringResource(composerImpl, R.string.choose_country)
                composerImpl.startReplaceGroup(-1462013660)
                // The dismiss action captures the flag and the request-focus action, and is
                // rebuilt only when that action changes.
                val dismissChanged = composerImpl.changed(requestFocusAction)
                var dismissValue = composerImpl.rememberedValue()
                if (dismissChanged || dismissValue === empty) {
                    dismissValue = ScreenActions(dialogVisible, requestFocusAction, 5)
                    composerImpl.updateRememberedValue(dismissValue)
                }
                val dismissAction = dismissValue as Function0<*>
                composerImpl.end(false)
                // The sheet body comes from a composable lambda wrapping SheetContent, which
                // captures the collected state, the fragment, the scope and the sheet state.
                BottomSheets.show(
                    title,
                    dismissAction,
                    null,
                    sheetState,
                    false,
                    false,
                    false,
                    null,
                    UiUtils.composableLambda(
                        -2105448902,
                        SheetContent(state, this, scope, sheetState, 0),
                        composerImpl
                    ),
                    composerImpl,
                    100663296,
                    244
                )
            }
        }
        // When a restart scope comes back, it receives a RecomposeAction holding this fragment and
        // the original changed value, so recomposing just this group calls Content again with the
        // same flags.
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateScope(RecomposeAction(this, changed, 0))
        }
    }
}
