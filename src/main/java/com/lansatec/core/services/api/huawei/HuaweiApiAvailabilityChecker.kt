/*
 * Asks Huawei Mobile Services about the application and maps the returned code into an
 * availability result. The checker only fetches the code, while a top-level function does the
 * mapping, so any code can be mapped without calling HMS. The raw code is kept as data in every
 * branch.
 */
package com.lansatec.core.services.api.huawei

import android.app.Application
import androidx.annotation.VisibleForTesting
import com.lansatec.core.services.api.availability.ServicesApiAvailability
import com.lansatec.core.services.api.availability.ServicesApiAvailabilityResult
import com.huawei.hms.api.HuaweiApiAvailability

class HuaweiApiAvailabilityChecker(
    application: Application
) : ServicesApiAvailability.AvailabilityChecker {

    /**
     * Runs on every check, so the code is never cached from construction time.
     */
    private val availabilityCodeProvider: () -> Int = {
        HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(application)
    }

    override fun getServicesAvailabilityResult(): ServicesApiAvailabilityResult {
        return huaweiServicesAvailabilityResult(availabilityCodeProvider())
    }
}

/**
 * Code 0 is the only available case, so 2 gives unavailable with
 * SERVICE_MISSING_OR_UPDATE_REQUIRED.
 */
@VisibleForTesting
fun huaweiServicesAvailabilityResult(
    hmsAvailabilityCode: Int
): ServicesApiAvailabilityResult =
    when (hmsAvailabilityCode) {
        0 -> {
            ServicesApiAvailabilityResult(
                available = true,
                category = ServicesApiAvailabilityResult.Category.AVAILABLE,
                data = hmsAvailabilityCode
            )
        }

        // HMS codes for missing service or required update
        1, 2 -> {
            ServicesApiAvailabilityResult(
                available = false,
                category = ServicesApiAvailabilityResult.Category.SERVICE_MISSING_OR_UPDATE_REQUIRED,
                data = hmsAvailabilityCode
            )
        }

        else -> {
            // Any code besides 0, 1 and 2, including negative ones, ends up here as HMS_ERROR
            // rather than as missing service.
            ServicesApiAvailabilityResult(
                available = false,
                category = ServicesApiAvailabilityResult.Category.HMS_ERROR,
                data = hmsAvailabilityCode
            )
        }
    }
