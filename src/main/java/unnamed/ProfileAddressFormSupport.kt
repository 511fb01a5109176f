package unnamed

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.ui.bottomsheetdialog.profile.DeleteAddressDialog
import com.dorsaza.tanuki.ui.profile.address.ProfileAddAddressBaseFragment

// The pieces that the profile's add/change address form and its delete dialog hand their
// views, view model and observers (ProfileAddressesSupport.kt holds the list's).

typealias AddressBindingReference<T> = ProfileBindingReference<T>
typealias AddAddressLambda = OwnerProducer
typealias DeleteAddressOwnerProvider = OwnerProducer
typealias ChangeAddressObserver = ObserverAdapter

/** The app's screen navigator, as the profile's sheets name it. */
fun DialogWrapper.hostViewModel(): ScreenNavigator = router()

/** Hands each value to [block]; [flag] named the observer in the original switch and picks nothing. */
class ScreenObserver(val block: (Any?) -> Unit, val flag: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) = block(value)
}

/** An event: an observer gets only the values set after it started observing. */
class EventData<T> : CacheMap<T>() {
    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val seen = version
        super.observe(owner) { if (version > seen) observer.onChanged(it) }
    }
}

/** Case 5: the address picked for the form fills it; the remove button shows for a saved one (with an id). */
class AddressFormLambda(val fragment: ProfileAddAddressBaseFragment, val case: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val userAddressModel = value as UserAddressModel? ?: return
        fragment.tempAddress = userAddressModel
        fragment.binding.removeAddressButton.visibility = if (userAddressModel.id != null) View.VISIBLE else View.GONE
        val address = fragment.tempAddress
        fragment.binding.addressInput.setText(address.address)
        fragment.binding.apartmentInput.setText(address.apartments)
        fragment.binding.entranceInput.setText(address.entrance)
        fragment.binding.floorInput.setText(address.floor)
        fragment.binding.intercomInput.setText(address.intercom)
    }
}

/** Kind 0: the server's refusal of a save shows as a toast; other kinds: the save's progress (true while it runs). */
class AddAddressObserver(val fragment: ProfileAddAddressBaseFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> Toast.makeText(fragment.requireContext(), (value as ErrorInfo).error, Toast.LENGTH_LONG).show()
            else -> fragment.binding.addressLayout.isEnabled = !(value as Boolean)
        }
    }
}

/** Saves the form's address on the server (see ProfileViewModel.saveAddress). */
class SaveAddressCoroutine(val viewModel: ProfileViewModel, val address: UserAddressModel) {
    suspend fun run() = viewModel.saveAddress(address)
}

/** Case 22: the change screen's next button opens the delete dialog. */
class SharedClickListener(val fragment: Fragment, val case: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        SharedUtils.navigateTo(fragment, NavAction(R.id.action_profileChangeAddressFragment_to_deleteAddressDialog))
    }
}

/** Case 5: the delete dialog closes when the app moves to another screen. */
class ProfileDialogCallback(val dialog: DeleteAddressDialog, val case: Int) : (Any?) -> Unit {
    override fun invoke(screen: Any?) {
        if (screen !in ScreenRegistry.screens) dialog.close()
    }
}

/** 0 deletes the address that the change screen shows, then closes; 1 and 2 only close. */
class DeleteAddressClickListener(val dialog: DeleteAddressDialog, val case: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (case == 0) dialog.viewModel.deleteAddress(dialog.viewModel.selectedAddress.value)
        dialog.close()
    }
}

/**
 * The add form's observers: mode 0 (the address was saved) goes back to the address list, which
 * loads it again; other modes take the add screen's own name as the current screen.
 */
class MainFragmentLambda(val fragment: com.dorsaza.tanuki.ui.profile.address.AddAddressFragmentMain, val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                fragment.getDelegate().setCurrentScreen(ScreenProvider.PROFILE_ADDRESS_LIST())
                NavigationHelper.findNavController(fragment).popBackStack(R.id.profileAddressesListFragment, false)
            }
            else -> if (value is ScreenProvider.MAIN_ADD_NEW_ADDRESS) {
                fragment.getDelegate().setCurrentScreen(value)
                fragment.getDelegate().setSecondaryScreen(ScreenProvider.DEFAULT)
            }
        }
    }
}
