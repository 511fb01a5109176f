package unnamed

import android.view.View
import com.dorsaza.tanuki.core.model.ProfileAllergenModel
import com.dorsaza.tanuki.databinding.ItemProfilePreferenceBinding
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

class ProfileAllergenViewHolder(itemView: View, listener: Function1<*, *>) : ItemHolderBase(itemView), DependencyComponent {
    val viewsDelegate = MultiRoleHolder(ViewBindingFactory3(1, 17))
    private val views: ItemProfilePreferenceBinding by viewsDelegate
    val listener: ClickListener
    val koinLazy: Any = LazyFactory.create(LazyMode.SYNCHRONIZED, LazyInitializerFactory(this))

    init {
        // The listener must be a ClickListener. Any other Function1 fails here with
        // ClassCastException while the holder is being built.
        this.listener = listener as ClickListener
    }

    override fun bind(data: Any) {
        // Any item that is not a ProfileAllergenModel throws ClassCastException.
        data as ProfileAllergenModel
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
