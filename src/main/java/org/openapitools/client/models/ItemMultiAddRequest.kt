/*
 * Serializable request body holding a list of cart items under the key "items"; the list has no
 * default, so decoding input that lacks it fails.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class ItemMultiAddRequest (

    @SerialName(value = "items")
    val items: kotlin.collections.List<CartItemMultiAddItem>

)
