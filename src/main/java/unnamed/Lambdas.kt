package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.gms.location.Priority
import java.io.Serializable

/** Base of the compiled lambda classes: a function object of [arity] arguments. */
abstract class LambdaBase(val arity: Int) : Serializable {
    override fun toString(): String = "lambda/$arity"
}

/** See LambdaBase. */
typealias AbstractLambda = LambdaBase

/**
 * Compose content from a compiled composable body: [block] runs with the composition's composer.
 * [key] and [tracked] named the body in the compiled form and change nothing here.
 */
fun ComposableContent(key: Int, block: (Composer, Int) -> Any?, tracked: Boolean): @Composable () -> Unit = {
    block(currentComposer, 0)
}

/** The location request's default priority and the Compose views' disposal strategies. */
object LocationPriority {
    const val DEFAULT: Int = Priority.PRIORITY_BALANCED_POWER_ACCURACY
    @JvmField val compositionStrategy: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    @JvmField val viewTreeStrategy: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    @JvmField val disposeStrategy: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
}
