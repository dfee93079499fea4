/*
 * Serializable request body whose only field is the list of item entries; decoding fails if the
 * JSON has no "items" key.
 */
package com.gateway.api.v2

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateItemsRequest(

    @SerialName(value = "items") @Required val items: kotlin.collections.List<UpdateItemsRequestItemsInner>,
)
