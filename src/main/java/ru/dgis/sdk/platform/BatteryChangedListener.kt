package ru.dgis.sdk.platform

/** Receives the device's charging, battery-level and power-save changes (the engine lowers its frame rate on them). */
interface BatteryChangedListener {
    /** [status]: one of BatteryManager.BATTERY_STATUS_*. */
    fun onBatteryChargingStatusChanged(status: Int)

    fun onBatteryChargingStatusChanged(acPower: Boolean, notAcPower: Boolean)

    fun onBatteryModeChanged(status: Int, batteryLow: Boolean)

    fun onBatteryModeChanged(batteryLow: Boolean, batteryOkay: Boolean)

    fun onPowerSaveModeChanged(powerSaveMode: Boolean)
}
