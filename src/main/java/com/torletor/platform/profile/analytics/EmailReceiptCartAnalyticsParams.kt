package com.torletor.platform.profile.analytics

/**
 * Built only by EmailReceiptCartParamsMapper, so every field except buyerId is non-blank.
 */
data class EmailReceiptCartAnalyticsParams(
    val hubName: String,
    val receivingMethod: String,
    val cartId: String,
    val mission: String,
    val buyerId: String,
)
