package unnamed

import android.content.Context

abstract class UserPreferencesHolder {
    /**
     * Renaming this file name leaves preferences that were already saved in the old file.
     */
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "tanuki_user_preferences_"
    )
}
