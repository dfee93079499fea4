/*
 * Reports the Huawei Mobile Services availability status code for the application context,
 * querying the shared API instance on every call.
 */
package com.torletor.platform.rate.rateorder.ui

import android.app.Application
import com.huawei.hms.api.HuaweiApiAvailability

internal class HuaweiServicesAvailability(
    private val application: Application
) : () -> Int {
    override fun invoke() =
        HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(application)
}
