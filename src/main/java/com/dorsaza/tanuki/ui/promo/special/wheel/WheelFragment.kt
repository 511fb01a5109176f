/*
 * Shows a wheel promotion screen: after the first layout it wires the list adapter, the button and
 * a wheel view callback, then redraws from the view model whenever any of five observed values
 * changes. bindModel reads the pending model, the animation flag, the wheel status and the
 * background status together, and leaves every view untouched while isAnimation is true. The wheel
 * callback records whether the received key was 0 in resultSuccess. When the spin finishes, that
 * flag disables the button and picks the SUCCESS or WAIT background. applyBackgroundStatus toggles
 * view visibility for each status, and for SUCCESS and WAIT it asks the view model to start the
 * wheel.
 */
package com.dorsaza.tanuki.ui.promo.special.wheel

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.SpecialModel
import com.dorsaza.tanuki.core.model.WheelBackgroundStatus
import com.dorsaza.tanuki.core.model.WheelStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import unnamed.BaseDivFragment
import unnamed.FragmentWheelBinding
import unnamed.ItemModel
import unnamed.PromoItemAdapter
import unnamed.WheelCallback
import unnamed.WheelViewModel
import unnamed.buildHtmlDocument
import unnamed.getDrawableOrNull
import by.kirich1409.viewbindingdelegate.viewBinding

class WheelFragment : BaseDivFragment(R.layout.fragment_wheel) {

    private val viewModel: WheelViewModel by viewModel()
    private val adapter = PromoItemAdapter(false, 11)
    private val views by viewBinding(FragmentWheelBinding::bind)
    /**
     * Set in onKeyHouseReceived and true only when the received key is 0. onFinishEmit and
     * bindModel read it to choose SUCCESS over WAIT.
     */
    private var resultSuccess = false


    override fun onFirstLayout() {

        views.recycler.adapter = adapter
        views.button.setOnClickListener {
            adapter.getClickByFirstSpecial()
        }
        views.wheelView.setListener(object : WheelCallback {

            override fun onStartEmit() {
                // While this is true, bindModel skips all view updates until onFinishEmit clears
                // it.
                viewModel.isAnimation.value = true
            }

            override fun onFinishEmit() {
                viewModel.isAnimation.value = false
                // After a winning key the button stays disabled and dimmed to 0.4 alpha. Otherwise
                // it is enabled at full alpha.
                views.button.isEnabled = !resultSuccess
                views.button.alpha = if (resultSuccess) 0.4f else 1f
                applyBackgroundStatus(
                    if (resultSuccess) WheelBackgroundStatus.SUCCESS
                    else WheelBackgroundStatus.WAIT
                )
            }

            override fun onKeyHouseReceived(key: Int) {
                Timber.d("onKeyHouseReceived - $key")
                resultSuccess = key == 0

            }

        })


        // All five observers call the same bindModel, which reads every value itself, so the order
        // in which they fire does not change the result.
        viewModel.pendingModel.observe(this) {
            bindModel()
        }

        viewModel.isAnimation.observe(this) {
            bindModel()
        }
        viewModel.statusLiveData.observe(this) {
            bindModel()
        }
        viewModel.backgroundLiveData.observe(this) {
            bindModel()
        }
        viewModel.extraFlow.observe(this) {
            bindModel()
        }

    }

    override fun onRefresh() {
        getDelegate().specialRefreshEvent.observe(this) {
            // A refresh that arrives during a spin is dropped, so getModels cannot replace the
            // model mid-animation.
            if (viewModel.isAnimation.value == true) return@observe
            viewModel.getModels()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag so it is not left true if the fragment is destroyed during a spin.
        viewModel.isAnimation.value = false
    }

    private fun bindModel() {
        // A null animation value counts as not animating.
        val animation = viewModel.isAnimation.value ?: false
        val model: SpecialModel? = viewModel.pendingModel.value
        val status = viewModel.statusLiveData.value
        val statusBackground = viewModel.backgroundLiveData.value

        Timber.d("Wheel - animation - ${viewModel.isAnimation.value}, $animation")


        if (!animation && model != null) {
            views.titleView.text = model.title
            // If buildHtmlDocument returns null, an empty page is loaded instead.
            views.contentWeb.loadData(model.description.buildHtmlDocument(resources) ?: "", "text/html; charset=UTF-8", "UTF-8")
            views.titleBody.isGone = model.shortDescription.isNullOrEmpty()
            views.titleBody.text = model.shortDescription

            views.button.text = model.buttonTitle

            model.items?.let { items ->
                adapter.setItems(items.filterIsInstance<ItemModel>())
            }
            // The view model's background is applied first. For BLOCK with a non-empty item list
            // it is then overridden from resultSuccess. For example, BLOCK with 3 items and
            // resultSuccess false ends on WAIT.
            applyBackgroundStatus(statusBackground)

            if (status == WheelStatus.BLOCK) {
                if (!model.items.isNullOrEmpty())
                    applyBackgroundStatus(
                        if (resultSuccess) WheelBackgroundStatus.SUCCESS
                        else WheelBackgroundStatus.WAIT
                    )


            }
        }
    }

    private fun applyBackgroundStatus(status: WheelBackgroundStatus?) {
        if (status == null) return
        // A status with no drawable changes nothing, not even visibility.
        val backgroundResId = status.drawable ?: return

        when (status) {
            WheelBackgroundStatus.ERROR -> {
                views.timeChips.isGone = true
                views.contentWeb.isGone = true
                views.titleView.text = resources.getString(R.string.wheel_error_header)
                views.titleBody.text = resources.getString(R.string.wheel_error_body)
                views.titleBody.isVisible = true

                views.wheelBase.isGone = true
                views.wheelDetector.isVisible = true
                views.wheel.isGone = true
                // ERROR also clears the animation flag so later bindModel calls are not skipped.
                viewModel.isAnimation.value = false
            }

            WheelBackgroundStatus.NORMAL -> {
                views.timeChips.isGone = true
                views.contentWeb.isVisible = true
                views.wheelDetector.isVisible = true
                views.wheelBase.isGone = true
            }

            WheelBackgroundStatus.SUCCESS -> {
                views.timeChips.isGone = true
                views.contentWeb.isVisible = true
                views.wheelDetector.isVisible = true
                views.wheel.isVisible = true
                views.wheelBase.isGone = true
                viewModel.startWheel()
            }

            // Like SUCCESS this starts the wheel, but it shows the time chips and hides the wheel
            // view.
            WheelBackgroundStatus.WAIT -> {
                views.timeChips.isVisible = true
                views.contentWeb.isVisible = true
                views.wheel.isGone = true
                views.wheelDetector.isVisible = true
                views.wheelBase.isGone = true
                viewModel.startWheel()
            }
        }
        // Runs after the visibility changes for every status that has a drawable.
        views.wheelDetector.setImageDrawable(getDrawableOrNull(resources, backgroundResId))
    }
}
