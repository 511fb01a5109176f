package unnamed

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import timber.log.Timber

/**
 * Small listeners, one per [kind]: 24 pads the view by the system bars' insets, 8 logs whether
 * Google Pay is ready and keeps the answer for a new basket's payment method.
 */
class ListenerAdapter(private val kind: Int) : OnApplyWindowInsetsListener, OnCompleteListener<Any?> {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }

    override fun onComplete(task: Task<Any?>) {
        GooglePayLauncher.clientReady = task.isSuccessful && task.result == true
        Timber.d("isReadyToPay: ${GooglePayLauncher.clientReady}")
    }
}
