package com.gateway.api.v2.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * @param orderId Уникальный идентификатор заказа, товары которого нужно добавить в корзину
 */
@Serializable
data class AddOrderItemsToCartRequest(

    @Contextual
    @SerialName(value = "orderId")
    val orderId: UUID

)
