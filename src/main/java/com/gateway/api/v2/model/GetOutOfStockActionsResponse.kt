/*
 * Serializable items wrapper; items has no default, so decoding requires that field.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class GetOutOfStockActionsResponse (

    val items: List<GetOutOfStockActionsResponseItemsInner>

)
