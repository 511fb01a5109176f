package unnamed

import android.location.Location
import com.dorsaza.tanuki.core.model.UserAddressModel

/** The activity's shared state that screens watch: whether the user is signed in. */
class CommonViewModel : BaseViewModel() {
    val authorized = CacheMap<Boolean>()
    // brand: the device's last fix and the user's addresses, as the brand screen follows them
    val currentLocation = CacheMap<Location>()
    val addresses = CacheMap<List<UserAddressModel>>()
}
