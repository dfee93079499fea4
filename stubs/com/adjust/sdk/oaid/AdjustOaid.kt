// Stand-in for the Adjust OAID plugin, which no registry serves: turns on reading the OAID device id, which this device does not have.
package com.adjust.sdk.oaid

import android.content.Context

object AdjustOaid {
    @Volatile
    var isOaidReadingEnabled: Boolean = false
        private set

    fun readOaid(context: Context) {
        isOaidReadingEnabled = true
    }
}
