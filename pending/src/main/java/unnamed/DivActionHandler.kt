/*
 * Dispatches div actions and keeps a lazily loaded boolean preference, using two constructors that
 * fill the untyped primary and secondary fields differently. The action methods cast these fields
 * to a view resolver and a beacon sender, so they need the first constructor. saveFlag and
 * isEnabled cast them to a key string and a preferences provider, so they need the second. A
 * mismatched cast throws ClassCastException.
 */
package unnamed

import android.view.View

class DivActionHandler {

    /**
     * Holds the ViewResolver from the first constructor or the preference key string from the
     * second; each user casts it to the type it expects.
     */
    private val primary: Any
    private val secondary: Any
    private val defaultFlag: Boolean
    /**
     * Once true, isEnabled returns flag as cached instead of reading preferences again.
     */
    private var flagLoaded: Boolean = false
    private var flag: Boolean = false

    constructor(
        actionHandler: ViewResolver,
        divActionBeaconSender: DivActionBeaconSender,
        isOnceToastItemEnabled: Boolean,
        canCopyErrorText: Boolean,
        isReportsEnabled: Boolean
    ) {
        this.primary = actionHandler
        this.secondary = divActionBeaconSender
        this.defaultFlag = isOnceToastItemEnabled
        this.flagLoaded = canCopyErrorText
        this.flag = isReportsEnabled
    }

    constructor(
        preferencesProvider: PreferencesProvider,
        toastAppLaunchKey: String,
        isOnceToastItemEnabled: Boolean
    ) {
        this.secondary = preferencesProvider
        Checks.checkKey(toastAppLaunchKey)
        this.primary = toastAppLaunchKey
        this.defaultFlag = isOnceToastItemEnabled
    }

    /**
     * Lets the optional handler consume the action first, then falls back to the stored handler.
     */
    fun handleAction(
        divView: Div2View,
        resolver: ExpressionResolver,
        action: Action2,
        reason: String,
        payloadResolver: ViewResolver?
    ): Boolean {
        val actionHandler = primary as ViewResolver
        // If a payload resolver returns true, it has consumed the action and the stored handler is
        // not called.
        if (payloadResolver != null && payloadResolver.handleAction(action, divView, resolver)) {
            return true
        }
        return actionHandler.handleAction(action, divView, resolver)
    }

    fun handleActions(
        divView: Div2View,
        resolver: ExpressionResolver,
        actions: List<Action2>?,
        reason: String,
        payloadResolver: Function1<Action2, Unit>?
    ) {
        if (actions == null) {
            return
        }
        // Only the actions that pass CrashReporter.filterActions for this resolver are dispatched,
        // and each is dispatched before its callback runs.
        for (action in CrashReporter.filterActions(actions, resolver)) {
            dispatchAction(this, divView, resolver, action, reason, null, 48)
            payloadResolver?.invoke(action)
        }
    }

    fun submitActions(
        context: Div,
        target: View,
        actions: List<Action2>,
        actionLogType: String
    ) {
        val divView = context.divView
        divView.runActions(
            SubmitActionsTask(
                actions,
                context.expressionResolver,
                actionLogType,
                this,
                divView,
                target
            )
        )
    }

    /**
     * Opens a menu for the first action that has menu items, otherwise submits the actions as a click.
     */
    fun handleClickActions(
        context: Div,
        target: View,
        actions: List<Action2>
    ) {
        val expressionResolver: ExpressionResolver = context.expressionResolver
        val resolvedActions: List<Action2> =
            CrashReporter.filterActions(actions, expressionResolver)
        // Only the first action with a non-empty menu is used: its beacon is sent and a synthetic
        // click on target opens the menu, while the other actions are neither submitted nor run
        // here.
        val actionWithMenu = resolvedActions.firstOrNull { !it.menuItems.isNullOrEmpty() }
        if (actionWithMenu != null) {
            val menuItems = actionWithMenu.menuItems
            if (menuItems != null) {
                target.context
                val divView = context.divView
                val menuWrapper = ComponentHolder(target, 18, divView)
                menuWrapper.tertiary = RequestDelegate(this, context, menuItems)
                divView.prepareMenu()
                divView.addListener(SimpleCallback(10))
                (secondary as DivActionBeaconSender).sendBeacon(actionWithMenu, expressionResolver)
                ClickHandler(menuWrapper, 18).onClick(target)
            }
        } else {
            // With no menu action, all filtered actions are submitted as one task logged with type
            // click.
            submitActions(context, target, resolvedActions, "click")
        }
    }

    fun saveFlag(value: Boolean) {
        val preferences = (secondary as PreferencesProvider).preferences
        preferences.edit()
            .putBoolean(
                primary as String,
                value
            )
            .apply()
        // Updating the cache keeps isEnabled consistent without a reread, since apply writes to
        // disk asynchronously.
        flag = value
    }

    fun isEnabled(): Boolean {
        if (!flagLoaded) {
            // Marked as loaded before the read, so the stored value, or defaultFlag when the key
            // is absent, is read at most once per instance.
            flagLoaded = true
            flag = (secondary as PreferencesProvider)
                .preferences
                .getBoolean(
                    primary as String,
                    defaultFlag
                )
        }
        return flag
    }

    companion object {

        @JvmStatic
        fun dispatchAction(
            divActionHandler: DivActionHandler,
            divView: Div2View,
            resolver: ExpressionResolver,
            action: Action2,
            reason: String,
            tag: String?,
            flags: Int
        ) {
            // A DivContainer supplies its own action handler, which then gets the first chance at
            // the action in handleAction; any other view passes null.
            val divContainer: DivContainer? = if (divView is DivContainer) divView as DivContainer else null
            divActionHandler.handleAction(
                divView,
                resolver,
                action,
                reason,
                if (divContainer != null) divContainer.getActionHandler() else null
            )
        }
    }
}
