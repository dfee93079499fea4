package com.torletor.platform.orderstatus

/**
 * Analytics values for a purchase; any of them may be null.
 */
data class PurchaseAnalyticsParams(
    val hubName: String?,
    val mission: String?,
    val cartId: String?
)
