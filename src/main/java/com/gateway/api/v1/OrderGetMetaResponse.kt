/*
 * Holds serializable order metadata: item counts and weights paired with their limits, plus a
 * payment type.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class OrderGetMetaResponse(
    val maxItemCount: Int,
    val itemCount: Int,
    val maxOrderWeight: String,
    val orderWeight: String,
    val startBuildTime: String?,
    val paymentTypeId: Int,
    val availableBalance: String?
)
