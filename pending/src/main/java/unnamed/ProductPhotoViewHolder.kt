package unnamed

import android.view.View
import com.dorsaza.tanuki.core.model.FileModel
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

class ProductPhotoViewHolder(
    itemView: View
) : ItemHolderBase(itemView), KoinComponent {
    private val viewBindingDelegate: MultiRoleHolder<ItemProductPhotoBinding> =
        MultiRoleHolder<ItemProductPhotoBinding>(ViewBindingFactory3(1, 5))
    private val imageLoaderLazy: Lazy<SettingsStoreHolder> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializerFactory(this, 10))

    override fun bind(data: Any) {
        data as FileModel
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
