package com.dorsaza.tanuki.ui.profile.subscription

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.SubscriptionState
import unnamed.BaseFragment
import unnamed.FragmentDependencyLookup
import unnamed.FragmentExtensions
import unnamed.FragmentOwnerProducer
import unnamed.FragmentProfileSubscriptionBinding
import unnamed.InsetsHandler
import unnamed.Lazies
import unnamed.LazyMode
import unnamed.SubscriptionViewModel
import unnamed.ViewBindingDelegates
import unnamed.ViewModelLookup

/**
 * Subscription screen. Data is reloaded on every resume, on each of three fragment results and on
 * main button taps.
 */
class ProfileSubscriptionFragment : BaseFragment(R.layout.fragment_profile_subscription) {

    private val views: FragmentProfileSubscriptionBinding by ViewBindingDelegates.viewBinding(this, FragmentProfileSubscriptionBinding::bind)

    private val viewModel: SubscriptionViewModel by Lazies.lazy(LazyMode.NONE, ViewModelLookup(this, FragmentOwnerProducer(this, 10), 28))
    private val navigationViewModel by Lazies.lazy(LazyMode.SYNCHRONIZED, FragmentDependencyLookup(this, 24))

    private var selectedPlanId: Int? = null
    private var paymentToken: String? = null
    private var subscriptionState: SubscriptionState = SubscriptionState.NOT_SUBSCRIBED
    private var isInitialLoad: Boolean = true // Флаг первоначальной загрузки

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Слушаем результат от платежного фрагмента
        setFragmentResultListener("subscriptionPaymentRequestKey") { _, bundle ->
            paymentToken = bundle.getString("paymentToken")
            // Bundle.getInt returns 0 when "planId" is missing, so after any payment result this
            // is never null.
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
        // Reloads on every resume, not only when the screen is created.
        loadSubscriptionData()
    }

    override fun onViewCreated(view: View) {
        // Установка начального состояния
        views.mainButtonBottom.isVisible = false
        views.mainButtonScroll.isVisible = false

        // Установка обработчиков кликов
        views.mainButtonBottom.setOnClickListener { loadSubscriptionData() }
        views.mainButtonScroll.setOnClickListener { loadSubscriptionData() }
        views.closeButton.setOnClickListener {
            router().navigateTo(ScreenProvider.MAIN_BRAND())
        }
        views.confirmButton.setOnClickListener {
            router().navigateTo(ScreenProvider.MAIN_BRAND())
        }

        // Наблюдаем результат подтверждения подписки
        viewModel.confirmResult.e(this) {
            // Close, confirm and a confirm result all lead to the same brand screen.
            router().navigateTo(ScreenProvider.MAIN_BRAND())
        }
        FragmentExtensions.applyInsets(this, InsetsHandler(this, 5))
    }

    /**
     * Наблюдаем данные загрузки подписки
     */
    override fun observeViewModel() {
        viewModel.loading.e(this) {
            // A null value counts as not loading.
            views.progressBar.isVisible = it == true
        }

        viewModel.subscriptionData.e(this) { data ->
            subscriptionState = data.subscriptionState
        }

        viewModel.error.e(this) {
            // Only the first error shows the retry button. Later errors leave visibility as it is.
            if (isInitialLoad) {
                views.mainButtonBottom.isVisible = true
                isInitialLoad = false
            }
        }
    }

    override fun observeNavigation() {
        router().currentScreen.e(this) {}
    }
}
