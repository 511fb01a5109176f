/*
 * Shows the locale picker dialog. When the view is created, it starts separate state and event
 * collector coroutines and wires the close button. Navigation is followed through the router's
 * current screen.
 */
package com.dorsaza.tanuki.feature.locale.pickerdialog

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.dorsaza.tanuki.R

import kotlinx.coroutines.launch

import unnamed.DialogWrapper
import unnamed.FragmentClickListener
import unnamed.FragmentLocalePickerBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.LocalePickerEventCollector
import unnamed.LocalePickerNavigationHandler
import unnamed.LocalePickerStateCollector
import unnamed.LocalePickerViewModel
import unnamed.ObserverAdapter
import unnamed.ViewModelLazyInitializer
import unnamed.ViewModelOwnerProducer

class LocalePickerFragment : DialogWrapper(R.layout.fragment_locale_picker) {

    val binding by viewBinding(FragmentLocalePickerBinding::bind)
    /**
     * NONE mode has no locking, so the view model must only be read from one thread.
     */
    val viewModel: LocalePickerViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyInitializer(this, 11, ViewModelOwnerProducer(this, 14))
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isTransparent = false

        // Both coroutines run in the view lifecycle scope, so they are cancelled with the view and
        // started again for each new view. Keeping them separate lets both collect at the same
        // time.
        viewLifecycleOwner.lifecycleScope.launch(
            block = LocalePickerStateCollector(this, null)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LocalePickerEventCollector(this, null)
        )

        binding.closeButton.setOnClickListener(FragmentClickListener(this, 13))
    }

    override fun observeNavigation() {
        router().currentScreen.observeChanges(this, ObserverAdapter(4, LocalePickerNavigationHandler(this, 28)))
    }
}
