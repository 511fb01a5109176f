package unnamed

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** The permissions of a PermissionsManager that are granted, starting from [initial]. */
class PermissionsListProperty(
    private val initial: List<String>,
    private val manager: PermissionsManager
) : ReadOnlyProperty<Any?, List<String>> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): List<String> =
        initial + manager.permissionsStore.value.filterValues { it }.keys
}
