/*
 * Implements user property analytics by only writing each value to the debug log under one shared
 * tag, so nothing is forwarded to any other service.
 */
package ru.talrolor.config.analytics

import com.lansatec.core.analytics.user.property.UserPropertyAnalytics
import com.lansatec.core.log.LentaLogger

class LentaUserPropertyAnalyticsImpl(
    private val logger: LentaLogger,
) : UserPropertyAnalytics {

    override fun setGeoPermission(hasGeoPermission: Boolean) {
        logger.logDebug(
            TAG,
            "geo_permission: $hasGeoPermission",
        )
    }

    /**
     * A null receiveMethod is printed as the text null by string interpolation.
     */
    override fun setReceiveMethodUserProperties(storeCode: String, city: String, receiveMethod: String?) {
        logger.logDebug(
            TAG,
            "store_id: $storeCode, " +
                "city_name: $city, " +
                "shipping_method: $receiveMethod",
        )
    }

    companion object {
        private const val TAG = "ReceiveMethodUserPropertyAnalytics"
    }
}
