package ru.dgis.sdk.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager

/** Tells the listener whether power-save mode is on, at once and on each power-mode broadcast. */
class PowerSaveModeReceiver(
    applicationContext: Context,
    private val listener: BatteryChangedListener
) : BroadcastReceiver() {
    private val powerManager = applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager

    init {
        listener.onPowerSaveModeChanged(powerManager.isPowerSaveMode)
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener.onPowerSaveModeChanged(powerManager.isPowerSaveMode)
    }
}
