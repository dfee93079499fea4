/*
 * Wraps one required UserOrderPurchaseStatistics under purchased, so its JSON nests that object's
 * pickup and delivery counts.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class UserOrderStatistics (

    val purchased: UserOrderPurchaseStatistics

)
