package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.foundation.layout.ColumnScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.channels.ProducerScope

/*
 * The Compose runtime under the names that the screens' hand-composed code uses: the composer and
 * its slot constants, the composition locals, and the composable calls that such code makes with
 * the composer in hand (each runs the real composable in the caller's current group).
 */

typealias UiComposer = Composer
typealias UiComposerImpl = Composer
typealias FocusHandle = FocusRequester
typealias FocusControl = FocusManager
typealias KeyboardControl = SoftwareKeyboardController
typealias MutableValueState = MutableState<Boolean>
typealias ComposeCoroutineScope = CoroutineScope

object ComposerConstants {
    val EMPTY: Any? = Composer.Empty
}

object UiLocals {
    val keyboard = LocalSoftwareKeyboardController
    val focus = LocalFocusManager
}

object AndroidLocals {
    val view = LocalView
}

/** Closes the replace group that the caller opened. */
fun Composer.end(isNode: Boolean) = endReplaceGroup()

/** Runs [block], a composable, with the caller's composer. */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.compose(block: @Composable () -> T): T = (block as (Composer, Int) -> T).invoke(this, 0)

object EffectUtils {
    fun launchedEffect(composer: Composer, key: Any?, effect: Function2<*, *, *>) = composer.compose {
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(key, effect as suspend CoroutineScope.() -> Unit)
    }

    /** A scope for the composition's callbacks, as a remembered coroutine scope of Compose: the composition's context, with its frame clock. */
    @OptIn(InternalComposeApi::class)
    fun createCoroutineScope(context: CoroutineContext, composer: Composer): CoroutineScope =
        composer.applyCoroutineContext.let { CoroutineScope(it + Job(it[Job]) + context) }
}

object ResourceUtils {
    fun stringResource(composer: Composer, id: Int): String = composer.compose { LocalContext.current.getString(id) }
}

object UiUtils {
    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer): State<T> = composer.compose { flow.collectAsState() }

    fun lifecycleScope(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    /** The sheet's content, composed inside the sheet. */
    fun composableLambda(key: Int, block: Function3<ColumnScope, Composer, Int, Unit>, composer: Composer) = block
}

object FlowUtils {
    fun <T> createFlow(producer: suspend ProducerScope<T>.() -> Unit): Flow<T> = callbackFlow(producer)

    fun <T> onEach(flow: Flow<T>, action: suspend (T) -> Unit): Flow<T> = flow.onEach(action)

    fun <T> launchIn(flow: Flow<T>, scope: CoroutineScope) = flow.launchIn(scope)
}

@OptIn(ExperimentalMaterial3Api::class)
object BottomSheets {
    fun rememberState(composer: Composer): SheetState = composer.compose { rememberModalBottomSheetState() }

    /** A modal sheet titled [title] holding [content]; [onDismiss] runs when it is closed. */
    fun show(
        title: String, onDismiss: Function0<*>, modifier: Any?, state: SheetState, a: Boolean, b: Boolean, c: Boolean,
        d: Any?, content: Function3<ColumnScope, Composer, Int, Unit>, composer: Composer, changed: Int, defaults: Int,
    ) = composer.compose {
        // A sheet hidden from its content (a row chosen) closes as a swipe would.
        LaunchedEffect(state) { snapshotFlow { state.isVisible }.drop(1).filter { !it }.collect { onDismiss() } }
        ModalBottomSheet(onDismissRequest = { }, sheetState = state) {
            Text(title)
            currentComposerOf { content(this, it, 0) }
        }
    }
}

/** Hands the current composer to hand-composed code. */
@Composable
fun currentComposerOf(block: (Composer) -> Unit) = block(androidx.compose.runtime.currentComposer)
