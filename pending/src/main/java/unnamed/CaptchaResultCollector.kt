/*
 * Coroutine body that, when run in a scope, emits the stored captcha dialog result into the host's
 * captcha callback flow.
 */
package unnamed

import com.dorsaza.tanuki.core.model.CaptchaDialogResult
import kotlinx.coroutines.CoroutineScope

internal class CaptchaResultCollector(
    private val host: CaptchaHost,
    private val result: CaptchaDialogResult,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val captchaCallback = host.flowCaptchaCallback as CaptchaResultFlow
        captchaCallback.emit(result)
    }
}
