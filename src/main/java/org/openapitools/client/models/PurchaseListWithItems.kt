package org.openapitools.client.models

import kotlinx.serialization.SerialName

/**
 * model
 */
@kotlinx.serialization.Serializable

data class PurchaseListWithItems (

    @SerialName(value = "OrderList")
    val orderList: List<PurchaseWithItems>? = null

)
