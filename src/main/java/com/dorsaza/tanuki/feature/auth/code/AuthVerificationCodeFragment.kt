/*
 * Screen for entering an SMS verification code. When Google Play services are available it starts
 * the SMS Retriever in onCreate, registers a receiver that opens the consent screen for a
 * retrieved message, and asks for user consent once the view is bound. The base class's lifecycle
 * hooks attach observers to the activity-shared AuthCodeViewModel and to SmsCodeViewModel, and
 * numbered lambda and listener classes do the work. Resending requests a new code for the stored
 * phone number, disables the resend text and starts a ResendCodeTimer; onDetach cancels the timer
 * and resets shared view-model state.
 */
package com.dorsaza.tanuki.feature.auth.code

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.profile.ProfileFragment
import com.dorsaza.tanuki.core.model.AmplitudeEvents
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.AmplitudeTracker
import unnamed.AnalyticsReporter
import unnamed.AppPreferences
import unnamed.AuthCodeClickListener
import unnamed.AuthCodeCollectBlock
import unnamed.AuthCodeObserverLambda
import unnamed.AuthCodeViewModel
import unnamed.AuthInteractor
import unnamed.ScreenNavigator
import unnamed.AuthStateHolder
import unnamed.BaseLifecycleFragment
import unnamed.CodeVerificationBinding
import unnamed.DataViewModel
import unnamed.FragmentDependencyProvider
import unnamed.FragmentListenerLambda
import unnamed.ResendCodeTimer
import unnamed.SmsCodeViewModel
import unnamed.isGoogleServicesAvailable

import unnamed.resolveTypedValue
import unnamed.setupBackHandler
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthVerificationCodeFragment :
    BaseLifecycleFragment(R.layout.fragment_auth_verification_code) {
    val views: CodeVerificationBinding by viewBinding(CodeVerificationBinding::bind)

    private val smsCodeViewModel: SmsCodeViewModel by viewModel()
    /**
     * These three properties resolve to one activity-scoped AuthCodeViewModel, since Koin keys
     * activity view models by class when no qualifier is given; its state outlives this fragment,
     * which is why onDetach resets it.
     */
    val viewModel: AuthCodeViewModel by activityViewModel()
    private val codeInputState: AuthCodeViewModel by activityViewModel()
    private val phoneNumberState: AuthCodeViewModel by activityViewModel()
    /**
     * Each dependency is created once, on first access, under a lock; only the index given to
     * FragmentDependencyProvider differs between them.
     */
    private val backHandler: ScreenNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentDependencyProvider(this, 0))
    private val keyboardStatus: DataViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentDependencyProvider(this, 1))
    private val resendService: AppPreferences by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        FragmentDependencyProvider(this, 2)
    )
    private val analytics: AnalyticsReporter by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        FragmentDependencyProvider(this, 3)
    )
    private val statusBarHandler: AuthInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentDependencyProvider(this, 4))
    private val errorHandler: AuthInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentDependencyProvider(this, 5))
    /**
     * Holds the running resend countdown, or null when there is none; startCountdown replaces it
     * and onDetach cancels and clears it.
     */
    var countDownTimer: ResendCodeTimer? = null
    /**
     * The pattern gives unpadded minutes and two-digit seconds, so one minute five seconds reads
     * 1:05.
     */
    val timeFormat = SimpleDateFormat("m:ss", Locale("RU"))
    var canResend = true

    val timeoutMillis = TIMEOUT_DEFAULT
    private val insetsListener by lazy(AuthCodeClickListener(this, 3))
    private val backPressHandler by lazy(AuthCodeClickListener(this, 4))
    private val deleteHandler by lazy(AuthCodeClickListener(this, 5))

    // Opens the SMS user consent screen once the retriever reports a received message
    private val smsVerificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the retrieved-SMS broadcast is handled, and any status other than SUCCESS, such
            // as a timeout, is ignored.
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras
                val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // The consent intent is started from the activity, so its result goes to
                        // the activity's onActivityResult under SMS_CONSENT_REQUEST; runCatching
                        // drops any failure, including requireActivity throwing once the fragment
                        // is detached.
                        runCatching {
                            extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)?.let {
                                requireActivity().startActivityForResult(it, SMS_CONSENT_REQUEST)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onFirstLayout() {
        viewModel.keyboardVisible.observe(this, AuthCodeObserverLambda(this, 0))
        lifecycleScope.launch(block = AuthCodeCollectBlock(this, null))
        smsCodeViewModel.smsCodeFlow.observe(this, AuthCodeObserverLambda(this, 1))
        smsCodeViewModel.smsReceiverError.observe(this, AuthCodeObserverLambda(this, 2))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The receiver is registered right after startSmsRetriever is called, without waiting for
        // its task. onDestroy checks the same condition before unregistering; the two checks must
        // stay in step, because unregistering a receiver that was never registered throws.
        if (isGoogleServicesAvailable(this)) {
            SmsRetriever
                .getClient(requireActivity())
                .startSmsRetriever()
                .also {
                    // Exported because the broadcast comes from Google Play services in another
                    // process; SEND_PERMISSION limits senders to apps holding that permission.
                    ContextCompat.registerReceiver(
                        requireContext(),
                        smsVerificationReceiver,
                        IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                        SmsRetriever.SEND_PERMISSION,
                        null,
                        ContextCompat.RECEIVER_EXPORTED
                    )
                }
        }
    }

    override fun onDestroy() {
        // Restores the status bar colour that onViewBound replaced.
        requireNotNull(this.requireActivity().window).statusBarColor =
            this.requireContext().getColor(R.color.primary3)
        if (isGoogleServicesAvailable(this)) {
            activity?.unregisterReceiver(smsVerificationReceiver)
        }
        super.onDestroy()
    }

    override fun onDetach() {
        // Stops the countdown so it cannot tick after the fragment leaves its activity.
        countDownTimer?.cancel()
        countDownTimer = null
        // Resets the flag and the error so later observers don't start with a stale visible keyboard or a stale error.
        viewModel.keyboardVisible.setValue(false)
        viewModel.navigationEvent.setValue(null)
        super.onDetach()
    }

    override fun onDataReady() {
        viewModel.navigationEvent.observe(this, AuthCodeObserverLambda(this, 5))
    }

    override fun onViewBound(view: View) {
        // The status bar takes the profile cell colour while this screen is shown, and onDestroy
        // sets it back to primary3.
        requireNotNull(requireActivity().window).statusBarColor =
            requireContext().getColor(ProfileFragment.backgroundCellColor)

        views.arrowBackView.setOnClickListener(AuthCodeClickListener(this, 0))
        // The back handler reuses listener index 0, the same one as the arrow, so both go the same
        // way.
        setupBackHandler(
            back = AuthCodeClickListener(this, 0),
            delete = AuthCodeClickListener(this, 2)
        )
        views.codeInputView.listener = FragmentListenerLambda(this, 7)
        views.resendCodeTextView.setOnClickListener(AuthCodeClickListener(this, 1))
        if (isGoogleServicesAvailable(this)) {
            // A null sender lets the consent flow accept a code SMS from any number.
            SmsRetriever.getClient(requireActivity()).startSmsUserConsent(null)
        }

        viewModel.verificationState.observe(this, AuthCodeObserverLambda(this, 3))
    }

    override fun onInitViews() {
        viewModel.phoneNumberUpdates.observe(this, AuthCodeObserverLambda(this, 6))
    }

    override fun onRefresh() {
        keyboardStatus.stateChanges.observe(this, AuthCodeObserverLambda(this, 7))
    }

    override fun onSetupListeners() {
        markStopped()
        markResumed()
    }

    fun resendCode() {
        // The enabled state of the resend text is the gate: startCountdown turns it off, so a tap
        // during a countdown only sets canResend.
        if (views.resendCodeTextView.isEnabled) {
            resendService.isSmsRequired = true
            AmplitudeTracker.trackEvent(AmplitudeEvents.CODE_RESEND.event)
            analytics.reportEvent("Code resend")
            // phoneStorage must be an AuthStateHolder here or the cast throws; the new code is
            // requested for the number it holds.
            viewModel.phoneAuthenticator.authenticatePhone((viewModel.phoneStorage as AuthStateHolder).phoneNumber)
            startCountdown()
        } else {
            canResend = true
        }
    }

    fun startCountdown() {
        val context: Context = requireActivity()
        // The bodyMedium theme attribute is resolved with references followed, and its data is
        // used as the style resource id.
        views.resendCodeTextView.setTextAppearance(
            resolveTypedValue(
                context.theme,
                R.attr.bodyMedium,
                true
            ).data
        )
        views.resendCodeTextView.isEnabled = false
        canResend = true
        // Any earlier timer is cancelled first, so only one countdown runs at a time.
        countDownTimer?.cancel()
        countDownTimer = ResendCodeTimer(
            this,
            timeoutMillis
        )
        countDownTimer!!.start()
    }

    private companion object {
        private const val TIMEOUT_DEFAULT = 120000L // 2 minutes
        /**
         * Request code that tags the SMS consent result delivered to the activity.
         */
        private const val SMS_CONSENT_REQUEST = 1932411653
    }
}
