/*
 * Serializable result holding a required PickupStore list plus an optional message that stays null
 * when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class PickupStoreRecentDeleteResponse (

    val result: kotlin.collections.List<PickupStore>,

    val message: kotlin.String? = null

)
