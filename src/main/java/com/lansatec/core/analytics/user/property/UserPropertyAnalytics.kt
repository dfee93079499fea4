package com.lansatec.core.analytics.user.property

interface UserPropertyAnalytics {
    /**
     * Only receiveMethod may be null; storeCode and city are always required.
     */
    fun setReceiveMethodUserProperties(
        storeCode: String,
        city: String,
        receiveMethod: String?
    )

    fun setGeoPermission(granted: Boolean)
}
