/*
 * Shows the onboarding pages in a ViewPager2 and then leaves for the map or the brand screen. A
 * page-change callback keeps currentPage in step with the pager and rebuilds the buttons, which
 * either move the pager on or call navigateNext. navigateNext picks the destination from hasToken,
 * which is read once at construction, and from addressesLoadStatus, which the addresses observer
 * sets before it calls navigateNext. The LOGIN analytics event is sent at most once per fragment
 * instance.
 */
package com.dorsaza.tanuki.ui.onboarding

import android.view.View
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OnBoardingStatus
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressesLoadStatus
import unnamed.AddressesViewModel
import unnamed.AnalyticsEvent
import unnamed.AnalyticsTracker
import unnamed.BaseFragment
import unnamed.DependencyLookup
import unnamed.EmptyState
import unnamed.FragmentOnBoardingBinding
import unnamed.Lazies
import unnamed.LazyMode
import unnamed.MapViewModel
import unnamed.OnBoardingViewModel
import unnamed.OwnerProducer
import unnamed.SubscriptionBag
import unnamed.TokenStore
import unnamed.ViewBindingDelegates
import unnamed.ViewModelLookup

class OnBoardingFragment : BaseFragment(R.layout.fragment_on_boarding) {

    private val binding: FragmentOnBoardingBinding by ViewBindingDelegates.viewBinding(this, FragmentOnBoardingBinding::bind)
    private val onBoardingViewModel: OnBoardingViewModel by Lazies.lazy(LazyMode.SYNCHRONIZED, DependencyLookup(this, 23))
    private val addressesViewModel: AddressesViewModel by Lazies.lazy(LazyMode.NONE, ViewModelLookup(this, OwnerProducer(this, 17), 8))
    private val mapViewModel: MapViewModel by Lazies.lazy(LazyMode.NONE, ViewModelLookup(this, OwnerProducer(this, 18), 9))

    private val hasToken: Boolean

    init {
        val tokenStore: TokenStore by Lazies.lazy(LazyMode.SYNCHRONIZED, DependencyLookup(this, 24))
        // Evaluated during construction, so the token is read once and hasToken stays fixed for
        // the fragment's lifetime; a null or empty token counts as absent.
        hasToken = tokenStore.getToken().isNullOrEmpty().not()
    }

    private val subscriptions = SubscriptionBag()

    private var currentPage = 0
    /**
     * Not assigned in this class; while it stays 0, isLastPage is never true, because currentPage
     * would have to be -1.
     */
    var pageCount = 0
    /**
     * Guards the LOGIN event so that the observer and navigateNext together send it at most once.
     */
    private var isFirstLaunch = true

    private var addressesLoadStatus: UserAddressesLoadStatus = UserAddressesLoadStatus.DEFAULT

    override fun onViewCreated(view: View) {
        // Closing skips the remaining pages and runs the same destination logic as the last page's
        // button.
        binding.closeButton.setOnClickListener {
            navigateNext()
        }

        // Настройка начального состояния кнопок
        updateNavigationButtons()

        // Добавляем обработчик изменений страниц
        binding.viewPager.also { pager ->
            val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentPage = position
                    updateNavigationButtons()
                }
            }
            pager.registerOnPageChangeCallback(pageChangeListener)
        }
    }

    private fun updateNavigationButtons() {
        // Example: with pageCount 3 and currentPage 2, close and spacer are hidden, the label
        // becomes label_close and next calls navigateNext; on page 1 next moves the pager to page
        // 2.
        val isLastPage = currentPage == pageCount - 1
        with(binding) {
            closeButton.isVisible = !isLastPage
            space.isVisible = !isLastPage
            nextButton.text = getString(if (isLastPage) R.string.label_close else R.string.label_next)

            if (!isLastPage) {
                // The listener is replaced on each call and reads currentPage when clicked, so it
                // always advances from the page shown at that moment.
                nextButton.setOnClickListener {
                    viewPager.setCurrentItem(currentPage + 1, true)
                }
            } else {
                nextButton.setOnClickListener {
                    navigateNext()
                }
            }
        }
    }

    override fun observeViewModels() {
        onBoardingViewModel.state.e(this) { }

        mapViewModel.events.e(this) { navigateNext() }
        addressesViewModel.loadStatus.e(this) {
            when (it) {
                // Пользователь не ввел адрес
                UserAddressesLoadStatus.EMPTY -> {
                    // The status is stored before navigateNext because navigateNext branches on
                    // this field, not on the emitted value.
                    addressesLoadStatus = UserAddressesLoadStatus.EMPTY
                    navigateNext()
                }
                // Пользователь сохранил адреса
                UserAddressesLoadStatus.FILLED -> {
                    addressesLoadStatus = UserAddressesLoadStatus.FILLED
                    // Трекинг входа
                    if (isFirstLaunch) {
                        isFirstLaunch = false
                        AnalyticsTracker.track(AnalyticsEvent.LOGIN)
                    }
                    navigateNext()
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        onBoardingViewModel.state.k(EmptyState)
        onBoardingViewModel.status.k(
            OnBoardingStatus.DEFAULT
        )

        super.onDestroy()
    }

    override fun observeNavigation() {
        router().currentScreen.e(this) {}
    }

    private fun navigateNext() {
        if (hasToken) {
            // With a token nothing happens until the addresses load reports EMPTY or FILLED;
            // DEFAULT leaves the user on onboarding, even after pressing close or the last-page
            // button.
            when (addressesLoadStatus) {
                UserAddressesLoadStatus.EMPTY -> {
                    // Пользователь не ввел адрес
                    router().navigateTo(ScreenProvider.MAIN_MAP())
                }
                UserAddressesLoadStatus.FILLED -> {
                    // Трекинг входа
                    if (isFirstLaunch) {
                        isFirstLaunch = false
                        AnalyticsTracker.track(AnalyticsEvent.LOGIN)
                    }

                    // Пользователь с адресами
                    router().navigateTo(ScreenProvider.MAIN_BRAND())
                }
                else -> {}
            }
        } else {
            // Without a token the address status is ignored and the map opens.
            router().navigateTo(ScreenProvider.MAIN_MAP())
        }
    }
}
