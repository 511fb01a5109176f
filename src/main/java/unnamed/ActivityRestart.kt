package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper

/** Starts the app afresh from its launcher activity after [delayMillis]. */
fun Activity.restartApp(delayMillis: Long) {
    Handler(Looper.getMainLooper()).postDelayed({
        val intent = packageManager.getLaunchIntentForPackage(packageName) ?: return@postDelayed
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }, delayMillis)
}
