/*
 * Subscribes one listener to battery and power-save broadcasts. activate builds a
 * BatteryBroadcastReceiver, which reports the current charging status and low-battery state when
 * it is constructed, and a PowerSaveModeReceiver, then registers each against its own action
 * filter on the application context. deactivate drops the listener and unregisters any receivers
 * created. The listener and the two receivers form the shared state that both methods read and
 * replace.
 */
package ru.dgis.sdk.platform

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import android.provider.Settings

/**
 * Subscribe and unsubscribe on to changed of Battery States
 *
 * @param applicationContext - instance whose getSystemService we will use
 */
class BatteryChangedManager(private val applicationContext: Context) {
    private var listener: BatteryChangedListener? = null
    private var batteryReceiver: BatteryBroadcastReceiver? = null
    private var powerSaveModeReceiver: PowerSaveModeReceiver? = null

    /**
     * Active listen to Battery states
     *
     * @param listener - callbacks on changes
     */
    private fun activate(listener: BatteryChangedListener) {
        // A listener that is already set means receivers are registered, so they are unregistered
        // before the new ones are registered.
        if(this.listener != null) {
            deactivate()
        }
        this.listener = listener

        // Constructing the receiver already sends the current battery state to the listener,
        // before any broadcast arrives.
        batteryReceiver = BatteryBroadcastReceiver(applicationContext, listener)
        applicationContext.registerReceiver(batteryReceiver!!,
          IntentFilter().apply {
              addAction(Intent.ACTION_POWER_CONNECTED)
              addAction(Intent.ACTION_POWER_DISCONNECTED)
              addAction(Intent.ACTION_BATTERY_LOW)
              addAction(Intent.ACTION_BATTERY_OKAY)
          })

        // The power-save receiver gets the same listener but a separate filter for power-mode
        // actions.
        powerSaveModeReceiver = PowerSaveModeReceiver(applicationContext, listener)
        applicationContext.registerReceiver(powerSaveModeReceiver!!,
          IntentFilter().apply {
              addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
              addAction("huawei.intent.action.POWER_MODE_CHANGED_ACTION")
              addAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
          })
    }

    /**
     * Stop listen of Battery states
     */
    private fun deactivate() {
        listener = null
        // Receivers are unregistered only when they were created, so deactivate does nothing to
        // the receivers if activate never ran.
        batteryReceiver?.let {
            applicationContext.unregisterReceiver(batteryReceiver)
        }
        powerSaveModeReceiver?.let {
            applicationContext.unregisterReceiver(powerSaveModeReceiver)
        }
    }
}
