package unnamed

import org.koin.androidx.scope.RetainedScopeActivity

class ActivityViewModelProvider(val activity: RetainedScopeActivity) {

    /**
     * Returns the scope kept in the activity's retained view model, creating it on first use.
     */
    fun scope(): ViewModelCreationScope {
        val holder = ViewModelFactory2(
            CleanupTarget::class,
            { activity.viewModelStore },
            { activity.defaultViewModelProviderFactory },
            { activity.defaultViewModelCreationExtras }
        ).value as CleanupTarget
        // The holder lives in the activity's ViewModelStore, so one scope is reused, and it is
        // created only while unset.
        if (holder.scope == null) {
            holder.scope = KoinAccess.koinOf(activity).createScope(ScopeIds.scopeId(activity), ScopeIds.scopeName(activity), null)
        }
        // It is non-null after the check above.
        return holder.scope!!
    }
}
