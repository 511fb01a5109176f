/*
 * Shows the variations from ProductSelectionViewModel in a list and lets the user mark one of
 * them. Each loaded list sets lastSelected and marks it. Taps through onDataSelected move the
 * isSelected flag on the same ValueModel objects and redraw, without touching lastSelected. On
 * dismiss the marks roll back to lastSelected unless the selected-aliases map holds the
 * productSizeId key. The adapter is assigned in bindViewModel, so a Success result must not arrive
 * before that call.
 */
package com.dorsaza.tanuki.ui.variations

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ValueModel
import org.koin.android.ext.android.inject
import unnamed.BackHandler
import unnamed.FragmentVariationsBinding
import unnamed.ItemModel
import unnamed.ProductSelectionViewModel
import unnamed.Resource
import unnamed.VariationSelectListener
import unnamed.VariationClickListener
import unnamed.VariationsAdapter

class VariationsDialog : BackHandler(R.layout.fragment_variations), VariationSelectListener<ItemModel> {
    /**
     * Rollback target: assigned only when a variations list loads, never by a tap.
     */
    private lateinit var lastSelected : ValueModel
    override fun onCreateObservers() {
        productSelectionViewModel.variations.observe(this) {
            when (it) {
                is Resource.Error -> {}
                is Resource.Success<*> -> {
                    // Selection is reset to match lastSelected before the list reaches the
                    // adapter, so a reload always shows the remembered item, never a stale tap.
                    list = it.data as List<ValueModel>
                    (list.firstOrNull { v -> v.isSelected } ?: list.firstOrNull())?.let { v -> lastSelected = v }
                    // With an empty list lastSelected keeps its old state, and updateSelection
                    // loops zero times, so it is not read.
                    updateSelection()
                    adapter.setItems(list)
                }
                else -> {}
            }
        }
    }

    /**
     * Clears every item, then marks each one whose id equals lastSelected's id; with duplicate ids
     * all of them end up selected.
     */
    fun updateSelection() {
        list.forEach {
            it.isSelected = false
            if (it.id == lastSelected.id ) {
                it.isSelected = true
            }
        }
    }

    lateinit var list : List<ValueModel>

    /**
     * Marks only the tapped id and pushes the list again. The cast assumes the adapter delivers
     * ValueModel items.
     */
    override fun onDataSelected(data: ItemModel) {
        list.forEach {
            it.isSelected = false
            if (it.id == (data as ValueModel).id ) {
                it.isSelected = true
            }
        }
        adapter.setItems(list)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissing without a stored product size rolls the marks back to lastSelected.
        if (!keepSelection && ::list.isInitialized && ::lastSelected.isInitialized)
            // Only flips flags on the shared objects; no setItems follows here.
            updateSelection()
    }

    /**
     * Ignores which button was pressed and only clears isClosable.
     */
    override fun onDialogButtonClick(dialog: Dialog, which: Int) {
        isClosable = false
    }
    val productSizeKey = "productSizeId"
    val productSelectionViewModel: ProductSelectionViewModel by inject()

    var keepSelection = false
    override fun observeViewModels() {
        productSelectionViewModel.selectedAliasesState.observe(this) {
            run {
                // The key's presence counts, whatever its value. This flag decides whether
                // onDismiss keeps the taps.
                keepSelection = (it as Map<String, Any>).contains(productSizeKey)
            }
        }
    }

    private val views by viewBinding(FragmentVariationsBinding::bind)
    private val defaultAdapter = VariationsAdapter(this, 10)
    private lateinit var adapter : VariationsAdapter
    override fun bindViewModel() {
        adapter = defaultAdapter
        views.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@VariationsDialog.context)
            adapter = this@VariationsDialog.adapter
        }
        views.applyButton.setOnClickListener(VariationClickListener(this, 1))
        views.resetButton.setOnClickListener {

            // The stored size is deleted before either branch, so both cancel and reset clear it.
            productSelectionViewModel.deleteProductSize()

            // The button's label picks the branch: the cancel string only dismisses, and any other
            // label navigates with actionVariationsReset. The cast assumes the clicked view is a
            // Button.
            if ((it as Button).text != getString(R.string.cancel)) {
                findNavController().navigate(VariationsDialogDirections.actionVariationsReset())
            } else {
                dismiss()
            }
        }
    }
}
