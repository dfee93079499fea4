package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 
 *
 * @param storeIds Магазины, с которых необходимо забрать заказ.
 */
@Serializable

data class DeliveryStores (

    /* Магазины, с которых необходимо забрать заказ. */
    @SerialName("StoreIds")
    val storeIds: kotlin.collections.List<kotlin.Int>

)
