/*
 * Routes an uncaught coroutine exception to its owner, and the public constructor used decides
 * how. For the view model owners it launches a matching error task in that view model's scope. Two
 * owner types get the exception through an onError callback, and one dispatches an ErrorAction.
 * Kind 8 ignores the exception, and the config loader logs it and writes a preference entry.
 * Because the class is a CoroutineExceptionHandler context element, it only takes effect once it
 * is added to a coroutine context.
 */
package unnamed

import com.android.volley.VolleyError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

// kind selects how an uncaught exception is handled for the given owner
class CoroutineErrorHandler private constructor(
    @JvmField val kind: Int,
    @JvmField val owner: Any
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * The primary constructor is private, so each kind is always paired with its owner's type, and
     * the casts in handleException match the stored owner.
     */
    constructor(viewModel: MainViewModel) : this(0, viewModel)

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (kind) {
            0 -> {
                val viewModel = owner as MainViewModel
                // the trailing 3 is the default-argument mask of the launcher
                CoroutineLauncher.launch(
                    ViewModelScopes.scopeOf(viewModel),
                    null,
                    null,
                    MainErrorTask(viewModel, exception, null),
                    3
                )
            }
            1 -> {
                (owner as ErrorCallbackHolder).onError.invoke(exception)
            }
            2 -> {
                (owner as ErrorReducer).dispatch(ErrorAction(exception, 17))
            }
            3 -> {
                val viewModel = owner as DetailsViewModel
                CoroutineLauncher.launch(
                    ViewModelScopes.scopeOf(viewModel),
                    null,
                    null,
                    DetailsErrorTask(viewModel, exception, null),
                    3
                )
            }
            // Exceptions that are not Volley errors are only logged. For a Volley error whose
            // status is anything but 404, including a missing response, the value read under
            // PreferenceKeys.config is written back with 6 and an error is logged. A 404 logs a
            // warning and writes an empty string instead.
            4 -> {
                if (exception is VolleyError) {
                    val statusCode = exception.networkResponse?.statusCode
                    val logParent = ConfigLoader.logParent
                    val preferences = SharedInstances.preferences
                    if (statusCode != 404) {
                        val value = preferences.get("", PreferenceKeys.config) as String
                        preferences.edit(PreferenceWrite(value, 6))
                        SdkLogger.e(logParent, "Failed to get config", exception)
                    } else {
                        SdkLogger.w(logParent, "Config not found", exception)
                        preferences.edit(PreferenceWrite("", 6))
                    }
                } else {
                    // Here the owner is used only for its class as the log tag, while the Volley
                    // branch logs under ConfigLoader.logParent.
                    SdkLogger.e((owner as ConfigLoader)::class, "Failed to get config", exception)
                }
            }
            5 -> {
                val viewModel = owner as ListViewModel
                CoroutineLauncher.launch(
                    ViewModelScopes.scopeOf(viewModel),
                    null,
                    null,
                    ListErrorTask(viewModel, exception, null),
                    3
                )
            }
            6 -> {
                val viewModel = owner as EditorViewModel
                CoroutineLauncher.launch(
                    ViewModelScopes.scopeOf(viewModel),
                    null,
                    null,
                    EditorErrorTask(viewModel, exception, null),
                    3
                )
            }
            7 -> {
                (owner as ErrorRelay).onError.invoke(exception)
            }
            // Kind 8 drops the exception without logging it.
            8 -> Unit
            else -> {
                // Kind 9 is the only constructed kind that is not matched explicitly, so it ends
                // up in this branch. The SearchViewModel cast relies on that.
                val viewModel = owner as SearchViewModel
                CoroutineLauncher.launch(
                    ViewModelScopes.scopeOf(viewModel),
                    null,
                    null,
                    SearchErrorTask(viewModel, exception, null),
                    3
                )
            }
        }
    }

    constructor(holder: ErrorCallbackHolder) : this(1, holder)

    constructor(reducer: ErrorReducer) : this(2, reducer)

    constructor(viewModel: DetailsViewModel) : this(3, viewModel)

    constructor(viewModel: ListViewModel) : this(5, viewModel)

    constructor(viewModel: EditorViewModel) : this(6, viewModel)

    constructor(relay: ErrorRelay) : this(7, relay)

    constructor(viewModel: SearchViewModel) : this(9, viewModel)

    constructor(loader: ConfigLoader) : this(4, loader)

    constructor(silentOwner: SilentErrorOwner) : this(8, silentOwner)
}
