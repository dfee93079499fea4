/*
 * Serializable quantity-update request whose items field has no default, so decoding JSON without
 * it fails.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCartItemQuantityRequest (

    val items: List<UpdateCartItemQuantityRequestItemsInner>

)
