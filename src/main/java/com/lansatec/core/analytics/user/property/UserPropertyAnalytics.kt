package com.lansatec.core.analytics.user.property

interface UserPropertyAnalytics {
    /**
     * Only deviceType may be null; token and deviceLanguage are always required.
     */
    fun setReceiveMethodUserProperties(
        deviceType: String?,
        token: String,
        deviceLanguage: String
    )

    fun setGeoPermission(granted: Boolean)
}
