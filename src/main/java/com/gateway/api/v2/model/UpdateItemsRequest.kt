/*
 * Wraps item updates in a JSON object under the required key items.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateItemsRequest(
    @SerialName(value = "items")
    val items: List<UpdateItemsRequestItemsInner>
)
