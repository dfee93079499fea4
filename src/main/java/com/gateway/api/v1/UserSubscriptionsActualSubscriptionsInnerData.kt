/*
 * Serializable wrapper holding one optional promo UserSubscription, null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UserSubscriptionsActualSubscriptionsInnerData(
    val promo: UserSubscription? = null,
)
