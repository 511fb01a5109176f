package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.data.network.ApiInterface
import com.dorsaza.tanuki.data.network.model.response.toModel
import com.dorsaza.tanuki.new_architercture.brand_info.presentation.BrandInfoFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

// what the brand page (new_architercture/brand_info/BrandInfoFragment) calls: its header, its
// products with a search, and its buttons

/** The brand page's binding maker. */
class BrandInfoBindingFactory(private val id: Int) : (View) -> FragmentBrandInfoBinding {
    override fun invoke(view: View) = FragmentBrandInfoBinding.bind(view)
}

/** The page's lookups: 0 its header, 1 the brand picked, 2 the app's navigation. */
class BrandInfoDependencyInitializer(private val fragment: BrandInfoFragment, private val id: Int) : () -> Any {
    override fun invoke(): Any = when (id) {
        0 -> BrandHeaderViewModel(fragment.get())
        1 -> fragment.get<BrandViewModel>()
        else -> fragment.get<NavigationViewModel>()
    }
}

/** The page's products' view model, in the store of the owner that [owner] gives. */
class FragmentViewModelInitializer(private val fragment: Fragment, private val owner: () -> ViewModelStoreOwner, private val id: Int) : () -> Any {
    override fun invoke(): Any = fragment.getViewModel<BrandProductsViewModel>(ownerProducer = owner)
}

/** The header's line under the brand's title: its description. */
class BrandHeaderViewModel(brandViewModel: BrandViewModel) {
    val headerState: LiveData<String?> = brandViewModel.brandInfo
}

/** 0: the header's description; 1: the brand's title. */
class BrandInfoStateHandler(private val fragment: BrandInfoFragment, private val id: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (id == 0) {
            fragment.views.tvDescription.text = value as String?
            fragment.views.tvDescription.isVisible = !value.isNullOrBlank()
        } else {
            fragment.views.tvTitle.text = (value as BrandModel?)?.title
        }
    }
}

/** 0: back; 1: the brand's menu; 2: the favourites. */
class BrandInfoClickListener(private val fragment: BrandInfoFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> NavHostFragment.findNavController(fragment).popBackStack()
            1 -> fragment.delegate.navigateTo(ScreenProvider.BASKET_MENU())
            else -> fragment.safeNavigate(ScreenProvider.HOME_FAVORITES())
        }
    }
}

/** The page's menu screen (the favourites are its first category), when the app's navigation asks for it. */
class BrandInfoNavigationHandler(private val fragment: BrandInfoFragment) : (ScreenProvider?) -> Unit {
    override fun invoke(provider: ScreenProvider?) {
        if ((provider !is ScreenProvider.BASKET_MENU && provider !is ScreenProvider.HOME_FAVORITES) || !fragment.isResumed) return
        fragment.delegate.setSecondaryScreen(ScreenProvider.DEFAULT)
        NavHostFragment.findNavController(fragment).navigate(R.id.nav_menu)
    }
}

/** The search bar's state: collapsed (a tap opens it) or open with its text. */
class SearchCollapseManager {
    var fragment: BrandInfoFragment? = null
    var collapsed = true
        private set

    fun set(collapsed: Boolean) {
        this.collapsed = collapsed
        val views = fragment?.views ?: return
        views.containerCollapsed.isVisible = collapsed
        views.searchContainer.isVisible = !collapsed
        if (collapsed) views.searchInput.setText("")
    }

    fun toggle() = set(!collapsed)
}

/** 0: the search opens; 1: it closes and its text clears. */
class SearchClickListener(private val manager: SearchCollapseManager, fragment: BrandInfoFragment, private val id: Int) : View.OnClickListener {
    init {
        manager.fragment = fragment
    }

    override fun onClick(view: View) = manager.set(id != 0)
}

class SearchToggleClickListener(private val manager: SearchCollapseManager, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) = manager.toggle()
}

/** The products of the brand picked, and those that the search's text finds. */
class BrandProductsViewModel(private val api: ApiInterface, private val brandViewModel: BrandViewModel) : BaseViewModel() {
    val products = MutableStateFlow<List<ProductModel>>(emptyList())
    val query = MutableStateFlow("")
    val shown = MutableStateFlow<List<ProductModel>>(emptyList())

    suspend fun load() {
        val brand = brandViewModel.selectedBrand.value ?: return
        val params = hashMapOf("brandId" to brand.id)
        brand.city?.id?.let { params["cityId"] = it }
        runCatching { api.menu(params).body().orEmpty() }.onFailure { Timber.e(it) }.getOrNull()
            ?.let { menu -> products.value = menu.flatMap { it.products.map { p -> p.toModel(brand.city?.currency) } } }
    }
}

fun ProductsLoadJob(viewModel: BrandProductsViewModel, unused: Any?): suspend CoroutineScope.() -> Unit = { viewModel.load() }

fun ProductsObserveJob(viewModel: BrandProductsViewModel, unused: Any?): suspend CoroutineScope.() -> Unit = {
    viewModel.products.combine(viewModel.query) { list, text ->
        if (text.isBlank()) list else list.filter { it.title.contains(text.trim(), ignoreCase = true) }
    }.collect { viewModel.shown.value = it }
}

/** The brand picked, as the server serves it now at the address in use. */
fun BrandLoadJob(viewModel: BrandViewModel, unused: Any?): suspend CoroutineScope.() -> Unit = {
    val brand = viewModel.selectedBrand.value
    val address = viewModel.brandState.value
    if (brand != null && address?.lat != null && address.lon != null) {
        val api = org.koin.core.context.GlobalContext.get().get<ApiInterface>()
        runCatching { api.availableBrands(hashMapOf("lat" to address.lat, "lon" to address.lon)).await().body() }.getOrNull()
            ?.firstOrNull { it.id == brand.id }?.let { viewModel.selectBrand(it.toModel()) }
    }
}

/** The search's text goes to the products' view model, and the products it finds to the list. */
fun BrandInfoCollectJob(fragment: BrandInfoFragment, unused: Any?): suspend CoroutineScope.() -> Unit = {
    val viewModel = fragment.productsViewModel.value as BrandProductsViewModel
    val adapter = BrandProductsAdapter()
    fragment.views.productsList.layoutManager = LinearLayoutManager(fragment.requireContext())
    fragment.views.productsList.adapter = adapter
    fragment.views.searchInput.doAfterTextChanged { viewModel.query.value = it?.toString().orEmpty() }
    viewModel.shown.collect { adapter.submit(it) }
}

/** The page's products: title and price. */
class BrandProductsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<ProductModel> = emptyList()
        private set

    fun submit(list: List<ProductModel>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 16, 32, 16) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position].title
    }
}
