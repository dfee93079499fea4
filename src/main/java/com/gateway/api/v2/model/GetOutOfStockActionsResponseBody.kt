/*
 * Serializable body wrapper whose items list is required, having no default value.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class GetOutOfStockActionsResponseBody (

    val items: List<GetOutOfStockActionsResponseBodyItemsInner>

)
