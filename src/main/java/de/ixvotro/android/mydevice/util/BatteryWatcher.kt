/*
 * Reads the last sticky battery-changed broadcast on demand and publishes it through a LiveData
 * that observers watch for battery state.
 */
package de.ixvotro.android.mydevice.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.MutableLiveData

object BatteryWatcher {
    val batteryIntent: MutableLiveData<Intent?> = MutableLiveData()

    fun getBatteryInformation(
            context: Context
    ) {
        batteryIntent.postValue(context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)))
    }
}
