/*
 * Reports the process lifecycle to native code as a single active flag. The constructor subscribes
 * this object to ProcessLifecycleOwner, and each lifecycle event is reduced to true or false and
 * sent with the stored nativeId. shutdown detaches the observer again, always by posting to the
 * main thread.
 */
package ru.dgis.sdk.platform

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.ProcessLifecycleOwner

import ru.dgis.sdk.NativeProxy

import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ApplicationStateManager : NativeProxy, LifecycleEventObserver {

    @SuppressWarnings("detekt.LongMethod")
    internal constructor(nativeId: Long) : super(nativeId ) {
        this.nativeId = nativeId

        val mainLooper: Looper = Looper.getMainLooper()
        // Lifecycle observers must be added on the main thread, so a call from any other thread is
        // posted to the main looper instead.
        if (Looper.myLooper() == mainLooper) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        } else {
            val handler = Handler(mainLooper)
            handler.post {
                ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            }
        }
    }

    private val nativeId: Long

    override fun onStateChanged(source: LifecycleOwner, event: LifecycleEvent) {

        // For example, ON_PAUSE, ON_STOP and ON_DESTROY all send false, while ON_RESUME sends
        // true.
        val isActive: Boolean = when (event)
        {
            LifecycleEvent.ON_CREATE -> true
            LifecycleEvent.ON_START -> true
            LifecycleEvent.ON_RESUME -> true
            else -> false
        }
        sendApplicationStateChanged(nativeId, isActive)
    }

    private external fun sendApplicationStateChanged(nativeId: Long, active: Boolean)

    fun shutdown() {

        val mainLooper: Looper = Looper.getMainLooper()
        val handler = Handler(mainLooper)
        // Removal is posted even on the main thread, so events may still arrive until the posted
        // task runs.
        handler.post {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this@ApplicationStateManager)
        }
    }
}
