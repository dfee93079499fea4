/*
 * Serializable shape of one entry in the items list: decoding fails if "productId" or "qty" is
 * missing, while a missing "chips" field decodes as null.
 */
package com.gateway.api.v2

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateItemsRequestItemsInner(

    @SerialName(value = "productId") @Required val productId: kotlin.Long,

    @SerialName(value = "qty") @Required val qty: kotlin.Long,

    @SerialName(value = "chips") val chips: kotlin.Long? = null,
)
