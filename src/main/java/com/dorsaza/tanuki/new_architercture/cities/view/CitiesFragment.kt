/*
 * Shows a dialog listing cities and turns user actions into intents for the city picker view
 * model. loadData sends the load intent, the cities flow feeds the adapter, and a picked city is
 * sent back as a CityItem intent. Any change in the router's home screen mode dismisses the
 * dialog. On dismissal, the screen provider held by the view model, if any, is opened through the
 * navigator.
 */
package com.dorsaza.tanuki.new_architercture.cities.view

import android.content.DialogInterface
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorsaza.tanuki.R

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.AddressCallback
import unnamed.DialogWrapper
import unnamed.CitiesAdapter
import unnamed.CityViewModel
import unnamed.ScreenNavigator
import unnamed.CityItem
import unnamed.CityPickedResult
import unnamed.CityPickerViewModel
import unnamed.FragmentCitiesListBinding
import unnamed.ItemModel
import unnamed.LoadCities
import unnamed.initDialog
import by.kirich1409.viewbindingdelegate.viewBinding

internal class CitiesFragment : DialogWrapper(R.layout.fragment_cities_list), AddressCallback<ItemModel> {

    /**
     * Items that are not a CityPickedResult are ignored.
     */
    override fun onItemClick(data: ItemModel) {
        if (data is CityPickedResult) {
            viewModel.onIntent(CityItem(data.city))
        }
    }

    override fun loadData() {
        viewModel.onIntent(LoadCities)
    }

    val viewModel by viewModel<CityPickerViewModel>()
    private val data by viewModel<CityViewModel>()
    private val router by viewModel<ScreenNavigator>()

    private val views by viewBinding(FragmentCitiesListBinding::bind)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // When screenProvider is null, no screen is opened.
        viewModel.screenProvider?.let(router()::openScreen)
    }

    /**
     * The adapter gets this fragment as its callback, so item clicks arrive in onItemClick.
     */
    private val adapter = CitiesAdapter(this)

    override fun observeData() {
        // Every emission dismisses the dialog, whatever the mode value is.
        router().homeScreenMode.observe(this) {
            dismiss()
        }
    }

    private fun subscribeWatcher() {
        // The flow is collected in the fragment's lifecycle scope, and the block is held back
        // until the lifecycle reaches at least CREATED.
        lifecycleScope.launchWhenCreated {
            viewModel.cities
                .onEach { adapter.submitList(it) }
                .launchIn(this)
        }
    }

    override fun initViews(view: View) {
        initDialog(this)
        subscribeWatcher()
        setUpRecyclerView()
        setupLayout()
    }

    private fun setupLayout() {
        views.btnBack.setOnClickListener {
            dismiss()
        }
    }

    private fun setUpRecyclerView() {
        views.rvCities.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CitiesFragment.adapter
        }
    }
}
