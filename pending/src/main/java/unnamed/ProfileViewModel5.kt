/*
 * Keeps user profile state in a DataStore, alongside in-memory state flows. Each write method
 * takes one shared Mutex and runs a DataStore edit with its own block object, so edits from this
 * class never overlap. Reads come from the DataStore data flow, whose errors are only printed.
 * StateCollectAction is started on an IO scope when the object is built. The public properties are
 * the same MutableStateFlow objects as the private ones, not read-only views.
 */
package unnamed

import android.content.Context
import com.dorsaza.tanuki.core.model.AuthInfoModel
import com.dorsaza.tanuki.core.model.ProductModel
import com.dorsaza.tanuki.core.model.UserAddressModel
import com.dorsaza.tanuki.core.model.clearFromUserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.context.GlobalContext

class ProfileViewModel5(private val context: Context, private val cryptoManager: CryptoManager) :
    UserPreferencesHolder(),
    KoinComponent,
    AuthRepository {

    override fun getKoin(): Koin = GlobalContext.get()
    /**
     * Resolved from the global Koin context on first use; the synchronized lazy mode means
     * concurrent first calls share one instance.
     */
    private val service: AppPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    /**
     * Mutex is not reentrant, so no method that locks it may be called from inside another
     * withLock block.
     */
    private val mutex = Mutex()
    private val dataFlow = CatchFlow(context.getDataStore().data) { throwable ->
        throwable.printStackTrace()
    }.toData(this)

    private val _loading = MutableStateFlow(false)
    private val _address = MutableStateFlow<String?>(null)
    private val _authInfo = MutableStateFlow<AuthInfoModel?>(null)
    private val _userAddress = MutableStateFlow<UserAddressModel?>(null)
    private val _products = MutableStateFlow(emptyList<ProductModel>())
    private val _selected = MutableStateFlow<String?>(null)

    val loading = _loading
    val address = _address
    val authInfo = _authInfo
    val userAddress = _userAddress
    val products = _products

    init {
        // The scope is created inline and not stored in a field, so nothing here can cancel this
        // collection.
        CoroutineScope(Dispatchers.IO).launch(block = StateCollectAction(this, null))
    }

    /**
     * Strips plus signs, parentheses, hyphens and whitespace, then appends a suffix chosen by the
     * base URL: "+7 (999) 123-45-67" with the preprod URL gives "79991234567_preprod", and any
     * unlisted URL adds no suffix.
     */
    fun normalizePhone(phone: String): String {
        val baseUrl = service.baseUrl
        val envSuffix = when (baseUrl) {
            "https://restapi-preprod.shop.example/" -> "_preprod"
            "https://api-backend-stage.shop.example/" -> "_dev"
            else -> ""
        }

        val cleanPhone = phone.replace("[+()\\-\\s]".toRegex(), "")
        return cleanPhone + envSuffix
    }

    suspend fun setLoading(loading: Boolean?) {
        mutex.withLock {
            context.getDataStore().edit(SetLoadingBlock(loading, null))
        }
    }

    suspend fun setBusy(busy: Boolean) {
        mutex.withLock {
            context.getDataStore().edit(SetBusyBlock(busy, null))
        }
    }

    suspend fun login(cartId: String, authInfo: AuthInfoModel) {
        mutex.withLock {
            context.getDataStore().edit(LoginBlock(this, cartId, authInfo, null))
        }
    }

    suspend fun saveAddress(address: UserAddressModel) {
        mutex.withLock {
            context.getDataStore().edit(SaveAddressBlock(this, address, null))
        }
    }

    suspend fun setScale(value: Float?) {
        mutex.withLock {
            context.getDataStore().edit(ScaleUpdate(value, null))
        }
    }

    suspend fun updateList(products: ArrayList<ProductModel>) {
        mutex.withLock {
            context.getDataStore().edit(UpdateListBlock(products, null))
        }
    }

    /**
     * Does nothing if no address is held or clearing returns null. Otherwise saveAddress and
     * setBusy each take the lock in turn, which works because this method does not hold it.
     */
    suspend fun sendClearedAddress() {
        _userAddress.value?.clearFromUserData()?.let { clearedAddress ->
            saveAddress(clearedAddress)
            setBusy(false)
        }
    }
}
