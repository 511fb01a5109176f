/*
 * Binds a banner item to a paged view: bind attaches one shared adapter to the pager, lets pages
 * draw outside its padding, keeps three off-screen pages, and loads the item's promos and then its
 * skeleton into that adapter. The view binding is resolved through a delegate, and the lifecycle
 * and callback hooks do nothing.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.r

import com.dorsaza.tanuki.data.network.model.response.NewBannerResponseItem
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

class BannerAdapterViewHolder(
    view: View
) : r(view), ItemBinder<NewBannerResponseItem>, AddressCallback<CallbackData>, KoinComponent {

    override fun getKoin(): Koin = GlobalContext.get()

    private val viewsDelegate = MultiRoleHolder(ViewBindingFunction(1, 15))
    private val views: ItemBannerAdapterBinding
            by viewsDelegate


    private val offscreenLimit = 3
    /**
     * Created once per holder, so every bind reuses the same adapter.
     */
    private val adapter = MixedItemAdapter(true, this, 1)


    override fun bind(data: NewBannerResponseItem, callback: AddressCallback<*>?) {
        with(views) {
            pager.adapter = adapter

            pager.clipToPadding = false
            pager.clipChildren = false
            pager.offscreenPageLimit = offscreenLimit
            // bind needs the pager to have a child at index 0 at this point.
            pager.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
            data.promos?.let {
                adapter.setItems(it)
            }
            // Set after the promos, so when both exist the skeleton is the last list the adapter
            // receives.
            data.skeleton?.let {
                adapter.setItems(it)
            }
        }


    }


    override fun onCreate(item: NewBannerResponseItem?) {

    }

    override fun onRecycle(item: NewBannerResponseItem?) {

    }

    override fun onCallback(data: CallbackData) {

    }

    override fun onDetach(item: NewBannerResponseItem?) {

    }


}
