package ru.talrolor.config.analytics

import com.lansatec.core.analytics.user.property.UserPropertyAnalytics
import com.lansatec.core.log.LentaLogger

/**
 * Only writes these properties to the debug log and sends them nowhere else.
 */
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
     * The storeName value is logged under the city_name key.
     */
    override fun setReceiveMethodUserProperties(storeId: String, storeName: String, deliveryType: String?) {
        logger.logDebug(
            TAG,
            "store_id: $storeId, " +
                "city_name: $storeName, " +
                "shipping_method: $deliveryType",
        )
    }

    companion object {
        private const val TAG = "ReceiveMethodUserPropertyAnalytics"
    }
}
