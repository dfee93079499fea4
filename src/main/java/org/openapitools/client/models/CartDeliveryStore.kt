package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Информация о доставке
 */
@Serializable

data class CartDeliveryStore (

    @SerialName("Market")
    val market: CartDeliveryStoreMarket? = null,

    @SerialName("City")
    val city: CartDeliveryStoreCity? = null,

    @SerialName("Division")
    val division: CartDeliveryStoreDivision? = null,

    @SerialName("Area")
    val area: kotlin.collections.List<CartDeliveryStoreAreaItem>? = null,

    @SerialName("ChangeData")
    val changeData: CartDeliveryStoreChangeData? = null

)
