/*
 * Holds two required integer counts, pickup and delivery, serializable with kotlinx; decoding
 * fails if either is missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class UserOrderPurchaseStatistics (

    val pickup: Int,
    val delivery: Int

)
