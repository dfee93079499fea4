package com.lansatec.core.services.api.huawei

import android.app.Application
import com.huawei.hms.api.HuaweiApiAvailability
import com.lansatec.core.services.api.availability.ServicesApiAvailability
import com.lansatec.core.services.api.availability.ServicesApiAvailabilityResult

class HuaweiEmui10ApiAvailabilityChecker(
    private val application: Application,
    private val emuiDataSource: EmuiDataSource,
) : ServicesApiAvailability.AvailabilityChecker {

    override fun getServicesAvailabilityResult(): ServicesApiAvailabilityResult =
        huaweiServicesAvailabilityResult(
            HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(application)
        )
}
