/*
 * Serializable request body carrying one required boolean, isConfirm.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionNeedConfirmRequest(
    val isConfirm: Boolean
)
