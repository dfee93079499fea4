/*
 * Serializable request carrying one optional item ID, which maps to the JSON key item_id.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PickupStoresSearchRequest (

    @SerialName(value = "item_id")
    val itemId: kotlin.Int? = null

)
