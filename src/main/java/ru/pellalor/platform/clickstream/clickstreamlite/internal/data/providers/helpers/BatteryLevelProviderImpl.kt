/*
 * Registering a null receiver returns the sticky battery-status intent without subscribing. The
 * intent is captured once here, is never refreshed and may be null.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Хранит закреплённый интент о состоянии батареи
 */
internal class BatteryLevelProviderImpl(context: Context) {
    val batteryIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
}
