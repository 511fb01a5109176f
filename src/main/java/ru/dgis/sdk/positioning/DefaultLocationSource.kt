/*
 * Keeps one location provider in step with three inputs: an attached listener, a desired accuracy,
 * and whether a location permission plus the network or GPS provider is on. activate, deactivate,
 * setDesiredAccuracy, the isGMSAllowed setter and a detected change in availability all call
 * updateSource. updateSource closes the current provider and builds a new one on a shared
 * background HandlerThread, using the Google fused client when allowed and present and the system
 * source otherwise. The listener hears about availability only when it differs from the last value
 * sent. A second activate without a deactivate in between throws.
 */
package ru.dgis.sdk.positioning

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.HandlerThread
import ru.dgis.sdk.Logger
import com.google.android.gms.common.GoogleApiAvailability

internal class DefaultLocationSource(private val context: Context) : LocationSource {
    // Последнее состояние — запущен или нет
    private var listener: LocationChangeListener? = null
    /**
     * Null means nothing has been reported since activation, so the first sendAvailability call
     * always reaches the listener.
     */
    private var sentAvailability: Boolean? = null
    private var accuracy: DesiredAccuracy? = null
    private var isAvailable: Boolean = false
    private var thread: HandlerThread? = null

    // Разрешено ли использовать Google LocationServices; при изменении источник пересоздаётся
    var isGMSAllowed: Boolean = true
        @Synchronized set(value) {
            if (field != value) {
                field = value
                updateSource()
            }
        }

    // Текущая активация
    private var impl: LocationProvider? = null

    // Активировать источник и подписаться на изменения провайдеров локации
    @Synchronized
    override fun activate(listener: LocationChangeListener) {
        if (this.listener != null) {
            throw IllegalStateException("This source is already activated")
        }
        isAvailable = context.isLocationAvailable()
        context.registerReceiver(providersStateReceiver, IntentFilter().apply {
            addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        })
        this.listener = listener

        updateSource()
    }

    @Synchronized
    override fun deactivate() {
        // Sent before the listener is cleared, because sendAvailability does nothing once listener
        // is null.
        sendAvailability(false)
        this.listener = null
        sentAvailability = null
        accuracy = null

        updateSource()
        context.unregisterReceiver(providersStateReceiver)
    }

    /**
     * Re-runs the availability check, so a newly granted permission can start a provider.
     */
    fun onPermissionGranted() {
        onProvidersChanged()
    }

    // Пересчитать доступность геолокации и при изменении пересоздать источник
    // Вызывается BroadcastReceiver'ом
    @Synchronized
    fun onProvidersChanged() {
        val newAvailability = context.isLocationAvailable()
        if (isAvailable != newAvailability) {
            isAvailable = newAvailability
            updateSource()
        }
    }

    // Пересоздать источник локации под текущие настройки
    private fun updateSource() {
        // The old provider is closed first, so its updates stop before a replacement registers on
        // the same looper.
        this.impl?.close()
        this.impl = null
        val listener = this.listener
        val accuracy = this.accuracy
        // After activate alone, accuracy is still null, so no provider starts until
        // setDesiredAccuracy is called.
        if (listener != null && accuracy != null && isAvailable) {
            try {
                var thread = this.thread
                if (thread == null) {
                    thread = HandlerThread("DgisLocation").also {
                        it.start()
                        this.thread = it
                    }
                }

                // GMS используется, только если он разрешён и сервисы Google доступны (0 — успех)
                this.impl = if (isGMSAllowed && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0) {
                    GMSLocationSource(accuracy, context, listener, thread.looper)
                } else {
                    SystemLocationSource(accuracy, context, listener, thread.looper)
                }
            } catch (e: Exception) {
                Logger.e("Failed to create location source", e)
            }
        }
        // Reports false when creation was skipped or threw, and true once a provider exists.
        sendAvailability(impl != null)
        // With no provider, the background thread is stopped and the field cleared, so the next
        // successful update starts a fresh thread.
        if (impl == null) {
            thread?.quitSafely()
            thread = null
        }
    }

    private val providersStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onProvidersChanged()
        }
    }

// Последняя известная локация текущего источника
    fun getLastLocation(): android.location.Location? {
        // Null while no provider exists or before the first result arrives.
        return this.impl?.lastLocation
    }

// Обновить состояние
    @Synchronized
    override fun setDesiredAccuracy(accuracy: DesiredAccuracy) {
        if (this.accuracy == accuracy) {
            return
        }
        this.accuracy = accuracy
        updateSource()
    }

    // Сообщить о доступности
    private fun sendAvailability(value: Boolean) {
        if (listener != null && sentAvailability != value) {
            sentAvailability = value
            listener?.onAvailabilityChanged(value)
        }
    }
}
