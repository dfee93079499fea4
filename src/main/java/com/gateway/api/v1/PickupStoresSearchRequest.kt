/*
 * Serializable request carrying an optional item id, encoded under the key item_id.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PickupStoresSearchRequest(
    @SerialName("item_id")
    val itemId: Int? = null,
)
