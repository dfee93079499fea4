package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Список действий
 */
@Serializable

data class GetOutOfStockActionsResponseBody (

    @SerialName(value = "items")
    val items: List<GetOutOfStockActionsResponseBodyItemsInner>

)
