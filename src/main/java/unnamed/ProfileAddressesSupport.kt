package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.ui.profile.address.ProfileAddressesListFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

// The pieces that the profile's address screens hand their views, view model and list.

/** Binds the profile address screens' layouts: [id] 9 the list, 13 the add/change form. */
class ProfileBindingReference<T : ViewBinding>(val kind: Int, val id: Int) : (View) -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View): T = when (id) {
        9 -> FragmentProfileAddressesListBinding.bind(view)
        10, 13 -> FragmentProfileAddAddressBinding.bind(view)
        else -> throw IllegalArgumentException("no binding $id")
    } as T
}

/** The profile's view model, shared by the activity's profile screens so that a picked address reaches the next one. */
class ProfileViewModelInitializer(
    val fragment: Fragment,
    val id: Int,
    val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ProfileViewModel {
    override fun invoke(): ProfileViewModel = fragment.requireActivity().getViewModel()
}

/** The saved addresses as rows; a tap on one goes to [callback]. */
class ItemsAdapter(val callback: AddressCallback<ItemModel>, val viewType: Int) : RecyclerView.Adapter<ItemsAdapter.Holder>() {

    private var items: List<ItemModel> = emptyList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(list: List<ItemModel>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_profile_address, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = (item as? UserAddressModel)?.let { listOfNotNull(it.title, it.address).joinToString("\n") }
        holder.text.setOnClickListener { callback.onItemClick(item) }
    }
}

/** Case 4: the loaded addresses fill the list (none when the load gave nothing). */
class FragmentObserver(val fragment: ProfileAddressesListFragment, val case: Int) : Observer<List<UserAddressModel>?> {
    override fun onChanged(value: List<UserAddressModel>?) {
        fragment.adapter.submitItems(value.orEmpty().filterIsInstance<ItemModel>())
    }
}

/** The list's buttons: 0 and 1 leave the list, 2 opens the map to add an address. */
class AddressListClickListener(val fragment: ProfileAddressesListFragment, val case: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (case) {
            0, 1 -> NavHostFragment.findNavController(fragment).popBackStack()
            else -> fragment.delegate.navigateTo(ScreenProvider.MAIN_MAP_ADD_ADDRESS())
        }
    }
}

/**
 * Case 21: asked for, the address list records itself as the navigator's screen (so a pick in its add
 * map's search only moves that map) and is loaded again, so it shows what the other screens changed;
 * a picked address opens the change screen, the add button the add-address map.
 */
class ScreenLambda(val fragment: ProfileAddressesListFragment, val case: Int) : (Any?) -> Unit {
    override fun invoke(screen: Any?) {
        if (screen is ScreenProvider.PROFILE_ADDRESS_LIST) {
            fragment.delegate.setCurrentScreen(screen)
            fragment.requireActivity().getViewModel<ProfileViewModel>().loadAddresses()
        } else if (screen is ScreenProvider.PROFILE_ADDRESS_CHANGE) {
            SharedUtils.navigateTo(fragment, NavAction(R.id.action_profileAddressesListFragment_to_profileChangeAddressFragment))
        } else if (screen is ScreenProvider.MAIN_MAP_ADD_ADDRESS) {
            // the map's host records the screen for its map and sets the navigator back to DEFAULT
            SharedUtils.navigateTo(fragment, NavAction(R.id.action_profileAddressesListFragment_to_profileAddAddressMapFragment))
        }
    }
}

class ScreenObserverAdapter(val block: (Any?) -> Unit, val flags: Byte, val kind: Short) : Observer<Any?> {
    override fun onChanged(value: Any?) = block(value)
}

object KeyboardUtils {
    /** A touch outside the text fields hides the keyboard. */
    @SuppressLint("ClickableViewAccessibility")
    fun hideKeyboardOnTouch(fragment: Fragment) {
        fragment.view?.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                view.context.getSystemService(InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
            }
            false
        }
    }
}
