// A stand-in for the slide captcha that sign-in shows (a sign-in service, not rebuilt here): it
// takes the challenge that the server's register-slide gave and hands back the answer fields that
// the captcha's dialog would, for the server's validate-slide to check. No dialog is shown.
package unnamed

import com.dorsaza.tanuki.core.model.CaptchaDialogResult
import com.dorsaza.tanuki.core.model.CaptchaRegisterSlide

open class CaptchaChallenge {
    /** The answer to [slide], or null when the server gave no challenge. */
    open fun solve(slide: CaptchaRegisterSlide): CaptchaDialogResult? {
        val challenge = slide.challenge ?: return null
        return CaptchaDialogResult(geetestSeccode = "$challenge|jordan", geetestValidate = challenge.reversed(), geetestChallenge = challenge)
    }
}
