/*
 * Supplies one object to a map fragment on demand, chosen by surrogateId: ids 0 to 2 fetch
 * SettingsStoreHolder, BasketMenuViewModel or AnalyticsReporter from the fragment's scope.
 */
package unnamed

import com.dorsaza.tanuki.ui.map.MapFragment2GIS

class FragmentActivityProvider(val fragment: MapFragment2GIS, val surrogateId: Int) : LambdaBase(0), Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (surrogateId) {
            0 -> ScopeLookup.scopeOf(fragment)
                .get(ReflectionBridge.kotlinClassOf(SettingsStoreHolder::class.java), null, null)
            1 -> ScopeLookup.scopeOf(fragment)
                .get(ReflectionBridge.kotlinClassOf(BasketMenuViewModel::class.java), null, null)
            2 -> ScopeLookup.scopeOf(fragment)
                .get(ReflectionBridge.kotlinClassOf(AnalyticsReporter::class.java), null, null)
            // Id 3 and any other id return the activity; requireActivity throws
            // IllegalStateException when the fragment is not attached.
            3 -> fragment.requireActivity()
            else -> fragment.requireActivity()
        }
    }
}
