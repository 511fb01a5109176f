/*
 * Adds or replaces one phone number's auth info inside an encrypted JSON map kept in preferences.
 * The stored value is decrypted and parsed with Gson, and the entry is put under the normalized
 * phone. The map is then serialized, passed through JSONObject, encrypted and written back under
 * AUTH_INFO.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.dorsaza.tanuki.core.model.AuthInfoModel
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class UpdatePhoneAuthInfo(
    private val store: PreferencesDataStore,
    private val phone: String,
    private val authInfo: AuthInfoModel
) {
    suspend operator fun invoke(preferences: PreferenceStorage) {
        val storedAuthInfo =
            store.cryptoManager.decrypt(preferences.get(PreferenceKeys.AUTH_INFO) as String?)

        // Missing, undecryptable or unparsable data yields an empty map, since runCatching
        // discards parse errors; earlier entries are then not carried over.
        val authInfoMap: MutableMap<String, AuthInfoModel> = storedAuthInfo?.let { json ->
            runCatching {
                val typeToken = object : TypeToken<MutableMap<String, AuthInfoModel>>() {}.type
                SharedUtils.fromJson(json, typeToken) as Map<String, AuthInfoModel>?
            }.getOrNull()
        }?.toMutableMap() ?: mutableMapOf()

        // Keying by normalizePhone makes a later call for the same normalized number overwrite
        // this entry.
        authInfoMap[store.normalizePhone(phone)] = authInfo

        val authInfoAsJson: JSONObject? = try {
            val authInfoAsString =
                GsonProvider.gson().toJson(authInfoMap, object : TypeToken<Map<String, AuthInfoModel>>() {}.type)
            JSONObject(authInfoAsString)
        } catch (e: JSONException) {
            // A serialization failure is only logged.
            Timber.d("To JSON parse error - $e")
            null
        }

        // When encryption returns null the method returns early and the stored value stays as it
        // was.
        val encryptedAuthInfo = store.cryptoManager.encrypt(authInfoAsJson.toString()) ?: return
        preferences.set(PreferenceKeys.AUTH_INFO, encryptedAuthInfo)
    }
}
