package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *
 *
 * @param storeIds Список кодов магазинов которые забирают заказ
 */
@Serializable

data class DeliveryStores (

    /* Список кодов магазинов которые забирают заказ  */
    @SerialName(value = "StoreIds")
    val storeIds: List<kotlin.Int>

)
