/*
 * Sets analytics user properties for the receive method and geo permission.
 */
package com.lansatec.core.analytics.user.property

interface UserPropertyAnalytics {
    fun setReceiveMethodUserProperties(
        storeCode: String,
        city: String,
        receiveMethod: String?
    )

    fun setGeoPermission(granted: Boolean)
}
