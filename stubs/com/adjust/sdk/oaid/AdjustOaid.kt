// Stand-in for the Adjust OAID plugin, which no registry serves: reading the OAID device id, which this device does not have, reads nothing.
package com.adjust.sdk.oaid

import android.content.Context

object AdjustOaid {
    fun readOaid(context: Context) {
    }
}
