/*
 * Recycler item holder that shows one product photo, loaded from the settings store's base URL
 * joined with the file's path. Both the view binding and the settings holder are obtained on
 * demand rather than at construction.
 */
package unnamed

import android.view.View
import com.dorsaza.tanuki.core.model.FileModel
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

class ProductPhotoViewHolder(
    itemView: View
) : ItemHolderBase(itemView), KoinComponent {
    private val viewBindingDelegate: ViewsDelegate<ProductPhotoViewHolder, ItemProductPhotoBinding> =
        ViewsDelegate({}) { ItemProductPhotoBinding.bind(it.itemView) }
    /**
     * This is resolved from the global Koin context on the first bind, not when the holder is
     * created.
     */
    private val imageLoaderLazy: Lazy<SettingsStoreHolder> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SettingsStoreHolder>() }

    override fun bind(data: Any) {
        data as FileModel
        // Plain concatenation adds no separator, so base "api/" plus path "p.jpg" gives
        // "api/p.jpg". The data must be a FileModel or the cast above throws.
        this.views.itemProductPhoto.loadImage(
            this.imageLoaderLazy.value.settingsStore.getBaseUrl() + data.path
        )
    }

    private val views: ItemProductPhotoBinding
        get() {
            return this.viewBindingDelegate.getValue(
                this,
                ProductPhotoViewHolder::views
            )
        }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
