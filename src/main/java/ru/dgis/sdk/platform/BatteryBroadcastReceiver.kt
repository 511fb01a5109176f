package ru.dgis.sdk.platform

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * Listen to states changes that Battery could have
 *
 * @param applicationContext - instance whose getSystemService we will use
 * @param listener - callbacks on changes
 */
class BatteryBroadcastReceiver(
    applicationContext: Context,
    private val listener: BatteryChangedListener
) : BroadcastReceiver() {

    private val batteryManager: BatteryManager = applicationContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    /**
     * Percent threshold; the battery counts as low strictly below it.
     */
    private val BATTERY_LOW_LEVEL = 15

    init {
        // A null receiver returns the current sticky ACTION_BATTERY_CHANGED intent without
        // registering, giving initial values.
        val intent = applicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))!!
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
        listener.onBatteryChargingStatusChanged(status)

        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Integer division truncates: level 29 of scale 200 gives 14, low; level 30 gives 15, not
        // low.
        val percent = level * 100 / scale
        listener.onBatteryModeChanged(status, (percent < BATTERY_LOW_LEVEL))
    }

    /**
     * BroadcastReceiver#onReceive are requested with necessary intent
     *
     * @param context - current Context
     * @param intent - which arrived with request
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Each flag is true only for its own action, so one broadcast sets at most one flag of
        // each pair.
        val batteryLow = intent.action.equals(Intent.ACTION_BATTERY_LOW, false)
        val batteryOkay = intent.action.equals(Intent.ACTION_BATTERY_OKAY, false)
        val acPower = intent.action.equals(Intent.ACTION_POWER_CONNECTED, false)
        val notAcPower = intent.action.equals(Intent.ACTION_POWER_DISCONNECTED, false)

        listener.onBatteryChargingStatusChanged(acPower, notAcPower)
        listener.onBatteryModeChanged(batteryLow, batteryOkay)
    }
}
