/*
 * Serializable record of a failed token delivery: where it failed, why, and optional HTTP status
 * and cause type.
 */
package com.torletor.platform.pushtoken.android.delivery

import kotlinx.serialization.Serializable

@Serializable
data class PushTokenDeliveryFailure(
    val origin: PushTokenDeliveryFailureOrigin,
    val category: PushTokenDeliveryFailureCategory,
    val httpCode: Int? = null,
    val causeType: String? = null
)
