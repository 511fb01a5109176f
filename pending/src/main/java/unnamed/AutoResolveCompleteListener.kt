/*
 * onComplete hooks a task into the resolve flow. It registers a ResolveTaskListener under a new
 * call id and arms a timeout. It then adds a headless ResolveFragment whose arguments and tag
 * carry that id. onResult acts as the storage-permission callback and saves the activity's pending
 * file once writing is allowed.
 */
package unnamed

import android.app.Fragment
import android.os.Build
import android.os.Bundle

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dorsaza.tanuki.ui.main.MainActivity

class AutoResolveCompleteListener(private val activity: MainActivity) :
    OnCompleteListener<Boolean?>,
    StoragePermissionCallback<Boolean> {
    override fun onComplete(task: Task<Boolean?>) {
        val listener = ResolveTaskListener()
        // One id from the shared counter keys pendingListeners, the fragment's "resolveCallId"
        // argument and the fragment tag, so all three can be matched later.
        listener.callId = ResolveTaskListener.idCounter.incrementAndGet()
        val callId = listener.callId
        ResolveTaskListener.pendingListeners.put(callId, listener)
        // The listener also runs as a Runnable after timeoutMillis, in addition to being attached
        // to the task below.
        ResolveTaskListener.handler.postDelayed(listener, ResolveTimings.timeoutMillis)
        task.addOnCompleteListener(listener)
        val transaction = activity.fragmentManager.beginTransaction()
        val bundle = Bundle()
        bundle.putInt("resolveCallId", listener.callId)
        bundle.putInt("requestCode", GooglePayLauncher.REQUEST_CODE)
        bundle.putLong("initializationElapsedRealtime", ResolveTimings.initializationElapsedRealtime)
        val fragment: Fragment = ResolveFragment(0)
        fragment.arguments = bundle
        transaction.add(
            fragment,
            StringBuilder(58).append("com.google.android.gms.wallet.AutoResolveHelper")
                .append(listener.callId).toString(),
        ).commit()
    }

    override fun onResult(result: Boolean) {
        // From API 29 the write-permission check is skipped. Below that, 0 is the granted result.
        if (Build.VERSION.SDK_INT >= 29 ||
            PermissionUtils.checkSelfPermission(
                activity,
                "android.permission.WRITE_EXTERNAL_STORAGE",
            ) == 0
        ) {
            activity.pendingUri?.let {
                activity.startSaveShareFile(it)
                // The uri is cleared after saving starts, so a repeated result does not save the
                // same file twice.
                activity.pendingUri = null
            }
        }
    }
}
