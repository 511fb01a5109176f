/*
 * V2 menu screen built on MenuFragment. It maps category ids to their order among categories, and
 * it turns a pending product id into a scroll position. Both are fed by listeners on the shared
 * menu view model. A search mode hides the address, banners and category strip, and a submitted
 * non-empty query goes to menuViewModel.search. Across pause and resume, the screen keeps the
 * MotionLayout progress and returns to search mode if the field still holds text.
 */
package com.dorsaza.tanuki.ui.menuV2

import android.view.View
import android.widget.SearchView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.textview.MaterialTextView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.CategoryModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.ui.menu.MenuFragment
import org.koin.android.ext.android.inject
import unnamed.MenuEntry
import unnamed.MenuEntryAdapter
import unnamed.MenuV2EntryAdapter
import unnamed.SearchStrings

class MenuV2Fragment : MenuFragment(R.layout.fragment_menu_v2) {

    private val viewModel by inject<MenuV2ViewModel>()
    private val strings by inject<SearchStrings>()

    private var savedProgress: Float = 0f
    private val MIN_PROGRESS = 0.03f

    override fun observeViewModels() {
        menuViewModel.setOnCategoriesListener { updateCategoryPositions(it) }
        menuViewModel.setOnMenuListener { restorePendingProductPosition(it) }
    }

    override fun createItemAdapter(): MenuEntryAdapter = MenuV2EntryAdapter(this)

    override fun restorePendingProductPosition(currentMenu: List<MenuEntry>) {
        // Nothing happens unless a product is waiting to be scrolled to.
        val productId = menuViewModel.pendingProductId.value ?: return

        // позиция категории, в которой найден товар, иначе индекс самого товара
        var currentCategoryIndex = -1
        // Take [category A, p1, category B, p2] with p2 pending. The counter is 1 when p2 is
        // reached, so the position becomes 1, category B's place among categories, rather than
        // list index 3. A product before any category keeps its list index. If several products
        // match, the last one wins.
        currentMenu.forEachIndexed { index, item ->
            if (item is CategoryModel) {
                currentCategoryIndex++
            }

            if (item is ProductModel && item.id == productId) {
                pendingScrollPosition =
                    if (currentCategoryIndex >= 0) currentCategoryIndex else index
            }
        }

        // Cleared even when no product matched, so each request is used only once.
        menuViewModel.pendingProductId.value = null
    }

    override fun updateCategoryPositions(currentMenu: List<MenuEntry>) {
        val positions = this.categoryPositions
        // Cleared first so that categories dropped from the menu lose their entries.
        positions.clear()

        var categoryIndex = 0
        currentMenu.forEachIndexed { _, item ->
            if (item is CategoryModel) {
                // For example, [category 7, product, category 9] gives 7 → 0 and 9 → 1. A repeated
                // id keeps its later position.
                positions[item.id] = categoryIndex++
            }
        }
    }

    companion object {
        const val SCREEN_NAME = "Menu V2"
        var isRussianLocale = false
    }

    fun getSearchView(): SearchView? {
        return view?.findViewById(R.id.searchBar)
    }

    fun getSearchHint(): String {
        // While the companion flag is set, a fixed Russian hint replaces the one from
        // SearchStrings.
        if (isRussianLocale)
            return "Поиск"
        return strings.getSearchTitle()
    }

    fun setSearchMode(enabled: Boolean) {
        if (enabled) {
            view?.findViewById<MaterialTextView>(R.id.cancelSearch)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.address_layout)?.visibility = View.GONE
            view?.findViewById<ViewPager2>(R.id.banners_view_pager)?.visibility = View.GONE
            view?.findViewById<RecyclerView>(R.id.categories_scroll_container)?.visibility =
                View.GONE
        } else {
            view?.findViewById<MaterialTextView>(R.id.cancelSearch)?.visibility = View.GONE
            view?.findViewById<ConstraintLayout>(R.id.address_layout)?.visibility = View.VISIBLE
            view?.findViewById<ViewPager2>(R.id.banners_view_pager)?.visibility = View.VISIBLE
            view?.findViewById<RecyclerView>(R.id.categories_scroll_container)?.visibility =
                View.VISIBLE
        }
    }

    // --- Жизненные циклы -----------------------------------------------------------------------------------------

    override fun onPause() {
        super.onPause()
        // This progress is put back in onResume.
        view?.findViewById<MotionLayout>(R.id.fragment_menu_start)?.let { motionLayout ->
            savedProgress = motionLayout.progress
        }
    }

    override fun onResume() {
        super.onResume()

        getSearchView()?.let { searchView ->
            val query = searchView.query
            // Text still in the field brings the screen back into search mode.
            if (query != null && query.isNotEmpty()) {
                setSearchMode(true)
            }
        }

        view?.findViewById<MotionLayout>(R.id.fragment_menu_start)?.let { motionLayout ->
            val targetProgress = if (savedProgress < MIN_PROGRESS) MIN_PROGRESS else savedProgress
            motionLayout.setProgress(targetProgress)
        }
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)

        // Keeps the field expanded instead of collapsing it to an icon.
        getSearchView()?.setIconifiedByDefault(false)
        // Only gaining focus enters search mode; leaving search mode goes through the cancel
        // button.
        getSearchView()?.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) setSearchMode(true) // при фокусе - всегда режим поиска
        }

        this.view?.findViewById<MaterialTextView>(R.id.cancelSearch)?.setOnClickListener {
            // With submit set to false, the text is cleared without calling onQueryTextSubmit.
            getSearchView()?.setQuery("", false)
            getSearchView()?.clearFocus()
            setSearchMode(false)
        }

        getSearchView()?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves typing to SearchView's default handling; searches run only on
            // submit.
            override fun onQueryTextChange(newText: String?): Boolean = false
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query?.isNotEmpty() == true) {
                    menuViewModel.search(query)
                }
                // Returning true marks every submit as handled, including an empty one that starts
                // no search.
                return true
            }
        })
    }

    override fun observeState() =
        navigationState.secondaryScreen.observe(this, ::stateHandler)
}
