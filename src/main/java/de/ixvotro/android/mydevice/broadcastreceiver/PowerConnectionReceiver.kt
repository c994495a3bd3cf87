package de.ixvotro.android.mydevice.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import de.ixvotro.android.mydevice.util.BatteryWatcher

/**
 * Registered by MainActivity for ACTION_BATTERY_CHANGED; hands each new battery state to
 * BatteryWatcher, whose observers (the Hardware tab) and readers (the Share text) then have it.
 */
class PowerConnectionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // postValue, as in BatteryWatcher.getBatteryInformation, so the latest posted state wins.
        BatteryWatcher.batteryIntent.postValue(intent)
    }
}
