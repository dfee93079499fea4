package org.openapitools.client.models

import kotlinx.serialization.SerialName

/**
 * model
 */
@kotlinx.serialization.Serializable

data class PurchaseList (

    @SerialName(value = "OrderList")
    val orderList: List<Purchase>? = null

)
