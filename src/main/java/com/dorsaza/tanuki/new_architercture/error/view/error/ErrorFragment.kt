/*
 * Shows the error screen and starts the app initializer, both on first data setup and on each
 * retry tap, using the view model's lifetime scope. A contacts button navigates to the service
 * contacts dialog, back press finishes the whole activity, and any emission of the main view
 * model's errorState pops this screen off the back stack.
 */
package com.dorsaza.tanuki.new_architercture.error.view.error

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.R
import unnamed.BaseLifecycleFragment
import unnamed.ErrorReporter2
import unnamed.ErrorStateCollector
import unnamed.ErrorViewModel
import unnamed.FragmentErrorBinding
import unnamed.doOnBackPressed
import unnamed.launchCoroutine
import unnamed.lifetimeScope
import by.kirich1409.viewbindingdelegate.viewBinding

class ErrorFragment : BaseLifecycleFragment(R.layout.fragment_error) {

    private val views by viewBinding(FragmentErrorBinding::bind)
    val viewModel: ErrorViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this)[ErrorViewModel::class.java]
    }

    /**
     * Launches ErrorStateCollector in ErrorReporter2's scope for this fragment.
     */
    override fun onFirstLayout() {
        ErrorReporter2.scope(this).launchCoroutine(block = ErrorStateCollector(this, null))
    }

    override fun onViewBound(view: View) {
        views.buttonRetry.setOnClickListener {
            viewModel.initializationInteractor.initializer.start(viewModel.lifetimeScope())
        }
        views.buttonContacts.setOnClickListener { findNavController().navigate(R.id.serviceContactsDialog) }
    }

    override fun onInitData() {
        doOnBackPressed { requireActivity().finish() }

        viewModel.initializationInteractor.initializer.start(viewModel.lifetimeScope())
    }

    override fun onRefresh() {
        mainViewModel().errorState.observe(this) {
            findNavController().popBackStack()
        }
    }

}
