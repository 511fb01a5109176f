/*
 * Splash screen that waits for several independent startup signals before choosing where to
 * navigate. Each signal arrives through a LiveData observer that records a status field and calls
 * proceedByStatus, which re-checks every gate from scratch and returns early while any one is
 * still DEFAULT. The gates are: view present, token checked, splash status, video finished and
 * update status. Once they pass, an update dialog may be shown, and then navigateToStartScreen
 * picks onboarding, brand or map from the onboarding and address statuses. isNavigating and the
 * one-shot flags keep the repeated calls from navigating or prompting twice.
 */
package com.dorsaza.tanuki.ui.splash

import android.net.Uri
import android.view.View

import androidx.lifecycle.viewModelScope

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OnBoardingStatus
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.SplashStatus
import com.dorsaza.tanuki.core.model.SplashVideoStatus
import com.dorsaza.tanuki.core.model.UpdateStatus
import com.dorsaza.tanuki.core.model.UserAddressesLoadStatus
import com.dorsaza.tanuki.data.network.model.response.deviceparams.AppUpdateAvailable

import java.util.Calendar

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

import unnamed.AddressManViewModel
import unnamed.BrandInfoViewModel
import unnamed.ConfigLoaderViewModel
import unnamed.ConfigViewModel
import unnamed.NavigableScreen
import unnamed.OnBoardingViewModel
import unnamed.ProfileHolder
import unnamed.ServerSelectionViewModel
import unnamed.SettingsStoreHolder
import unnamed.UpdateDialogHelper
import unnamed.UserSessionStore
import unnamed.VideoBrandBinding
import unnamed.restartApp
import by.kirich1409.viewbindingdelegate.viewBinding

import unnamed.AppPreferences
import com.dorsaza.tanuki.core.utils.SettingsStore
import com.dorsaza.tanuki.core.utils.DeviceParams

class SplashFragment : NavigableScreen(R.layout.fragment_splash) {

    private val views: VideoBrandBinding by viewBinding(VideoBrandBinding::bind)

    private var pendingAction: Any? = null

    /**
     * Set by the first tokenCheckState emission, whatever its value. Until then proceedByStatus
     * stops before looking at any other status.
     */
    @Volatile
    private var isTokenChecked = false

    /**
     * Many observers call proceedByStatus, so this stops a second navigation once one has started.
     * Only restartEvent clears it.
     */
    @Volatile
    private var isNavigating = false

    private val configViewModel: ConfigViewModel by viewModel()

    val splashViewModel: ServerSelectionViewModel by inject()
    private val updateViewModel: OnBoardingViewModel by inject()

    private val settingsStore: SettingsStore by inject()
    private val preferences: AppPreferences by inject()
    private val deviceInfo: DeviceParams by inject()

    private val sessionStore: UserSessionStore by inject()

    private val brandViewModel: BrandInfoViewModel by activityViewModel()
    private val addressViewModel: AddressManViewModel by activityViewModel()
    private val configLoader: ConfigLoaderViewModel by activityViewModel()

    private val appConfigProvider: SettingsStoreHolder by inject()

    private val updateDialogHelper = UpdateDialogHelper(5, false)

    /**
     * Replaced by every appUpdateState emission. Only its message title is read, when the update
     * dialog opens.
     */
    private var appUpdateInfo: AppUpdateAvailable? = AppUpdateAvailable()

    /**
     * DEFAULT in any of these means the value is not known yet, and the gate that reads it waits
     * rather than deciding.
     */
    private var splashStatus = SplashStatus.DEFAULT
    private var updateStatus = UpdateStatus.DEFAULT
    private var addressesLoadStatus = UserAddressesLoadStatus.DEFAULT
    private var onBoardingStatus = OnBoardingStatus.DEFAULT
    private var splashVideoStatus = SplashVideoStatus.DEFAULT

    /**
     * Lets ProfileHolder.selectAddress run at most once per fragment instance, even if navigation
     * is retried after a restartEvent.
     */
    private var shouldLoadAddresses = true

    /**
     * The update dialog is built at most once per fragment instance, however often proceedByStatus
     * reaches that branch.
     */
    private var isUpdateDialogShown = false

    private val userIsLogin = !sessionStore.getToken().isNullOrEmpty()

    /**
     * Both completion and playback error set a terminal video status and re-run proceedByStatus.
     * The splash flow treats SUCCESS and ERROR alike, so a broken video never blocks startup.
     */
    fun playSplashVideo() {
        runCatching {
            val localVideoUri = Uri.parse("android.resource://${requireActivity().packageName}/2131886082")
            views.video.also { video ->
                video.visibility = View.VISIBLE
                video.setVideoURI(localVideoUri)
                // Draws the video surface above the window's other content while it plays.
                video.setZOrderOnTop(true)
                video.start()

                video.setOnCompletionListener {
                    splashVideoStatus = SplashVideoStatus.SUCCESS
                    proceedByStatus()
                }
                // Returning true marks the error as handled by this listener.
                video.setOnErrorListener { _, _, _ ->
                    video.visibility = View.GONE
                    splashVideoStatus = SplashVideoStatus.ERROR
                    proceedByStatus()
                    true
                }
            }
        }.onFailure {
            splashVideoStatus = SplashVideoStatus.ERROR
        }
    }

    /**
     * Observers use the fragment as lifecycle owner, so they deliver only while it is started and
     * stop when it is destroyed.
     */
    override fun onFirstLayout() {
        with(splashViewModel) {
            tokenCheckState.observe(this@SplashFragment) {
                isTokenChecked = true
                proceedByStatus()
            }
            splashState.observe(this@SplashFragment) {
                // DEFAULT emissions are ignored, so a late default value cannot overwrite a status
                // that is already known.
                if (it != SplashStatus.DEFAULT) {
                    splashStatus = it
                    proceedByStatus()
                }
            }
            updateState.observe(this@SplashFragment) {
                if (it != UpdateStatus.DEFAULT) {
                    updateStatus = it
                    proceedByStatus()
                }
            }
            // Does not trigger proceedByStatus. It only supplies the title that the update dialog
            // reads when it opens.
            appUpdateState.observe(this@SplashFragment) {
                appUpdateInfo = it
            }

            errorEvent.observe(
                this@SplashFragment
            ) {
                // The last error event is kept, and a non-null one sends the user to the error
                // screen.
                pendingAction = it
                if (it != null) delegate.navigateTo(ScreenProvider.MAIN_ERROR())
            }
            restartEvent.observe(
                this@SplashFragment
            ) {
                // Clearing the guard lets the whole decision run again and navigate anew.
                isNavigating = false
                proceedByStatus()
            }
        }

        with(updateViewModel) {
            onBoardingStatus.observe(this@SplashFragment) {
                this@SplashFragment.onBoardingStatus = it
                proceedByStatus()
            }
        }

        with(addressViewModel) {
            addressesState.observe(this@SplashFragment) {
                addressesLoadStatus = it
                proceedByStatus()
            }
            // These observers only re-evaluate. Their values are not stored here.
            selectedAddress.observe(this@SplashFragment) {
                proceedByStatus()
            }
        }

        with(brandViewModel) {
            profileState.observe(this@SplashFragment) {
                proceedByStatus()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val viewModel = splashViewModel
        // Launched on every onStart, in the view model's scope rather than the fragment's.
        viewModel.startup.task.launch(viewModel.viewModelScope)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        val startCalendar = Calendar.getInstance()
        // clear() zeroes every field, including the time, so each bound falls exactly at the start
        // of its day. The start is inclusive and the end exclusive.
        startCalendar.clear()
        startCalendar.set(2024, Calendar.DECEMBER, 1)
        val endCalendar = Calendar.getInstance()
        endCalendar.clear()
        endCalendar.set(2025, Calendar.JANUARY, 15)

        val currentDate = Calendar.getInstance()

        // The splash video is played only within this date range
        if (currentDate >= startCalendar && currentDate < endCalendar) {
            playSplashVideo()
        } else {
            // Outside the range the static brand view is shown, and the video gate is opened at
            // once.
            views.brand.visibility = View.VISIBLE
            splashVideoStatus = SplashVideoStatus.SUCCESS
            proceedByStatus()
        }
    }

    override fun onRefresh() {
        delegate.setCurrentScreen(ScreenProvider.MAIN_SPLASH())
        // Each new screenArguments value re-runs the decision.
        delegate.screenArguments.observe(this) {
            proceedByStatus()
        }
    }

    /**
     * Worked example: with onBoardingStatus EMPTY and addresses FILLED, an address is selected
     * once and the brand screen opens. With addresses EMPTY the map opens. With onBoardingStatus
     * FILLED the onboarding screen opens. Its flag is true only when the loaded config has
     * divkit.onboards set to true; a missing config gives false.
     */
    fun navigateToStartScreen() {
        if (isNavigating) return
        when (onBoardingStatus) {
            OnBoardingStatus.DEFAULT -> {}
            OnBoardingStatus.FILLED -> {
                isNavigating = true
                delegate.navigateTo(ScreenProvider.MAIN_ONBOARDS(
                    appConfigProvider.settingsStore.getAppConfig()?.divkit?.onboards == true
                ))
            }
            OnBoardingStatus.EMPTY -> {
                when (addressesLoadStatus) {
                    // Waits until the address load has finished.
                    UserAddressesLoadStatus.DEFAULT -> return
                    UserAddressesLoadStatus.FILLED -> {
                        if (shouldLoadAddresses) {
                            shouldLoadAddresses = false
                            ProfileHolder.selectAddress(wasSelect = {})
                        }
                        isNavigating = true
                        delegate.navigateTo(ScreenProvider.MAIN_BRAND())
                    }
                    UserAddressesLoadStatus.EMPTY -> {
                        isNavigating = true
                        delegate.navigateTo(ScreenProvider.MAIN_MAP())
                    }
                }
            }
        }
    }

    /**
     * Safe to call any number of times, because each call re-reads every field. For example, with
     * the token checked, START_MAIN and the video done but updateStatus still DEFAULT, it returns
     * and waits. A later EMPTY then leads straight to navigateToStartScreen.
     */
    fun proceedByStatus() {
        // No view means there is nothing to show a dialog on or navigate from. requireContext is
        // used further down.
        if (view == null) return
        Timber.d(
                "checkArguments: splashStatus - $splashStatus, " +
                "updateStatus - $updateStatus, " + "" +
                "onBoardingStatus - $onBoardingStatus, " + "" +
                "userIsLogin - $userIsLogin, " +
                "userAddressesLoadStatus - $addressesLoadStatus, " +
                "videoStatus - $splashVideoStatus, " +
                "isTokenChecked - $isTokenChecked"
        )

        if (!isTokenChecked) return

        when (splashStatus) {
            SplashStatus.DEFAULT -> {}
            SplashStatus.START_MAIN -> {
                when (splashVideoStatus) {
                    SplashVideoStatus.DEFAULT -> return
                    SplashVideoStatus.SUCCESS, SplashVideoStatus.ERROR -> {
                        when (updateStatus) {
                            UpdateStatus.DEFAULT -> return
                            UpdateStatus.EMPTY -> {
                                navigateToStartScreen()
                            }
                            UpdateStatus.RECOMMENDED,
                            UpdateStatus.REQUIRED -> {
                                // Captured once, so the key listener keeps the value the dialog
                                // was opened with.
                                val isRequired = updateStatus == UpdateStatus.REQUIRED
                                if (isUpdateDialogShown) return
                                isUpdateDialogShown = true
                                updateDialogHelper.init(requireContext())
                                // Accepting moves on to navigation even for a required update,
                                // because the status becomes EMPTY first.
                                updateDialogHelper.setOnAcceptListener {
                                    updateStatus = UpdateStatus.EMPTY
                                    navigateToStartScreen()
                                }
                                updateDialogHelper.setOnDismissListener {
                                    // Dismissing a required update leaves the status REQUIRED, so
                                    // nothing navigates. A dismiss that follows an accept finds
                                    // EMPTY and calls navigateToStartScreen again, which
                                    // isNavigating turns into a no-op.
                                    if (updateStatus != UpdateStatus.REQUIRED) {
                                        updateStatus = UpdateStatus.EMPTY
                                        navigateToStartScreen()
                                    }
                                }
                                updateDialogHelper.setOnKeyListener {
                                    if (isRequired) {
                                        // With a required update, the key listener closes the
                                        // activity instead of letting the user go on.
                                        activity?.finish()
                                    }
                                }
                                updateDialogHelper.show()
                                // The title is set only when the update info carries one, and only
                                // after show().
                                appUpdateInfo?.message?.title?.let {
                                    updateDialogHelper.setMessage(it)
                                }
                                // A required update cannot be skipped
                                if (isRequired) {
                                    updateDialogHelper.makeRequired()
                                }
                            }
                        }
                    }
                }
            }
            SplashStatus.REOPEN_APP -> {
                // REOPEN_APP skips all other gates except the token check and restarts the app
                // with a zero delay.
                activity?.restartApp(0L)
            }
        }
    }
}
