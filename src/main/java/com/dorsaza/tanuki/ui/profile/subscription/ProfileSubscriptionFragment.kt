/*
 * Wires the subscription screen to an activity-scoped RenewViewModel. Fragment result listeners
 * and onResume trigger loads. Observers map loading to the progress bar and non-null info to
 * showSubscription. A confirmation or the close and confirm buttons return to the brand screen,
 * and secondary-screen changes from the router go to onSubscriptionScreen. The payment result's
 * token and plan id are kept in fields.
 */
package com.dorsaza.tanuki.ui.profile.subscription

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.asLiveData
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.SubscriptionState
import unnamed.BaseFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.FragmentProfileSubscriptionBinding
import unnamed.RenewViewModel
import unnamed.ViewBindingDelegates
import unnamed.onSubscriptionAction
import unnamed.onSubscriptionScreen
import unnamed.showSubscription

/**
 * Subscription screen. Data is reloaded on every resume and on each of three fragment results; the
 * main buttons load it again while it has not come, then open the payment or the cancel/renewal question.
 */
class ProfileSubscriptionFragment : BaseFragment(R.layout.fragment_profile_subscription) {

    val views: FragmentProfileSubscriptionBinding by ViewBindingDelegates.viewBinding(this, FragmentProfileSubscriptionBinding::bind)

    /**
     * Shared by every fragment of the activity and kept when this fragment is recreated.
     */
    val viewModel: RenewViewModel by activityViewModel()
    private val navigationViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { router() }

    private var selectedPlanId: Int? = null
    private var paymentToken: String? = null
    var subscriptionState: SubscriptionState = SubscriptionState.NOT_SUBSCRIBED
    var isInitialLoad: Boolean = true // Флаг первоначальной загрузки

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Слушаем результат от платежного фрагмента
        setFragmentResultListener("subscriptionPaymentRequestKey") { _, bundle ->
            paymentToken = bundle.getString("paymentToken")
            // Bundle.getInt gives 0 when planId is missing, so selectedPlanId becomes 0 rather
            // than null.
            selectedPlanId = bundle.getInt("planId")
            loadSubscriptionData()
        }

        // Слушаем результат запроса данных подписки
        setFragmentResultListener("subscriptionLoadDataRequestKey") { _, _ ->
            loadSubscriptionData()
        }

        // Слушаем результат подтверждения подписки
        setFragmentResultListener("subscriptionConfirmRequestKey") { _, _ ->
            loadSubscriptionData()
        }
    }

    /**
     * Загружает данные подписки
     */
    private fun loadSubscriptionData() {
        viewModel.loadSubscriptionData()
    }

    override fun onResume() {
        super.onResume()
        // Loads on every resume, so coming back from another screen refreshes the data even
        // without a fragment result.
        loadSubscriptionData()
    }

    override fun onViewReady(view: View) {
        // Установка начального состояния
        views.mainButtonBottom.isVisible = false
        views.mainButtonScroll.isVisible = false

        // Установка обработчиков кликов
        views.mainButtonBottom.setOnClickListener { onSubscriptionAction() }
        views.mainButtonScroll.setOnClickListener { onSubscriptionAction() }
        views.closeButton.setOnClickListener {
            router().navigateTo(ScreenProvider.MAIN_BRAND())
        }
        views.confirmButton.setOnClickListener {
            router().navigateTo(ScreenProvider.MAIN_BRAND())
        }

        // Наблюдаем результат подтверждения подписки
        viewModel.confirmResult.observe(this) {
            router().navigateTo(ScreenProvider.MAIN_BRAND())
        }
    }

    /**
     * Наблюдаем данные загрузки подписки
     */
    override fun observeViewModel() {
        viewModel.loading.observe(this) {
            // A null loading value counts as not loading.
            views.progressBar.isVisible = it == true
        }

        // Null infoState values are skipped, so whatever was last shown stays on screen.
        viewModel.infoState.asLiveData().observe(this) { data ->
            showSubscription(data ?: return@observe)
        }

        viewModel.error.observe(this) {
            // Only the first error reveals the bottom button; later errors leave its visibility as
            // it is.
            if (isInitialLoad) {
                views.mainButtonBottom.isVisible = true
                isInitialLoad = false
            }
        }
    }

    override fun observeNavigation() {
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed.
        router().secondaryScreen.observe(viewLifecycleOwner) { onSubscriptionScreen(it) }
    }
}
