/*
 * Sets the owner's initialized flag by checking, case-insensitively, whether the stored user key
 * is in a configured email list, then suspends collecting the owner's data source.
 */
package unnamed

class ReceiptEmailChecker(
    val owner: DeviceViewModel,
    val userSource: ProfileRepository,
    val configProvider: SettingsStoreHolder,
) {
    suspend fun check() {
        // Refreshes only when the data source has no current value.
        if (owner.dataSource.currentValue() == null) (userSource as FamilyRepository).refresh()
        val emails = configProvider.settingsStore.getAppConfig()?.isNeedCheckOutReceiptEmail
        // A missing config or email list gives false.
        owner.initialized = emails?.map { it.lowercase() }?.contains(
            (userSource as FamilyRepository).storage.getUserKey()?.lowercase() ?: ""
        ) ?: false
        // Observes the data source and hands each value to the owner's handler
        toFlow(owner.dataSource).collect(CollectorWrapper(BoundCollector(IndexedAction(owner, 10), 3, owner), 2))
    }
}
