/*
 * Serializable item holding a product id, a quantity and optional chips, null by default.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable

data class UpdateItemsRequestItemsInner (

    val productId: kotlin.Long,

    val qty: kotlin.Long,

    val chips: kotlin.Long? = null

)
