/*
 * Tries each font with loading strategy 2 in order, through the cache scope, until one loads. It
 * then publishes a typeface synthesized with the request's weight, style and synthesis into
 * resultState. In every case it reports the final value to onResult.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

class FontLoader(
    val fonts: List<FontEntry>,
    value: Any?,
    val loadOptions: FontRequest,
    val scope: AsyncFontCache,
    val onResult: (FontLoadResult) -> Unit,
    val context: FontLoadingBackend
) : ValueState {

    companion object {
        private const val FONT_LOAD_TIMEOUT_MS = 15000L
    }

    private val resultState = androidx.compose.runtime.d.i(value)
    override val value: Any get() = (resultState as MutableValueState).value
    var pending = true

    suspend fun loadFonts() {
        try {
            for (font in fonts) {
                // Only fonts with loading strategy 2 are loaded here; the others are skipped
                if (LoadingStrategies.matches(font.loadingStrategy, 2)) {
                    val result = scope.runCached(font, context) { loadFont(font) }
                    if (result != null) {
                        (resultState as MutableValueState).value = WindowController.synthesizeTypeface(
                            loadOptions.synthesis,
                            result,
                            font,
                            loadOptions.weight,
                            loadOptions.style
                        )
                        return
                    }
                    // Yields between failed fonts so other work can run.
                    CoroutineYield.yieldNow()
                }
            }
        } finally {
            // Runs on success, on exhaustion and on cancellation; if no font loaded, the reported
            // value is the initial one.
            val active = ApplicationScopeHolder.isActive(coroutineContext)
            pending = false
            onResult(FontLoadResult(value, active))
        }
    }

    suspend fun loadFont(font: FontEntry): Any? = try {
        Delays.withTimeout(FONT_LOAD_TIMEOUT_MS) {
            context.awaitLoad(font)
        }
    } catch (t: CancellationException) {
        // Rethrows only when this coroutine itself is no longer active; any other cancellation
        // becomes null so the next font is tried.
        if (!ApplicationScopeHolder.isActive(coroutineContext)) throw t
        null
    } catch (t: Exception) {
        // Other failures go to the context's handler when one is present, and null lets the loop
        // continue.
        coroutineContext[ContainerAdapter.handlerKey]?.handleException(
            IllegalStateException("Unable to load font $font", t),
            coroutineContext
        )
        null
    }
}
