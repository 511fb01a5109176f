/*
 * Exposes a Preferences DataStore on any Context through the preferencesDataStore delegate, backed
 * by one fixed file name.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

abstract class UserPreferencesHolder {
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "tanuki_user_preferences_"
    )
}
