package org.openapitools.client.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
* Общая информация о заказе
*
* @param maxItemCount Макимальное допустимое оличество блюд в заказе.
* @param itemCount Количество блюд в заказе.
* @param maxOrderWeight Максимальный вес заказа в граммах. Если вес заказа будет выше, то не будет возможно создать заказ. 
* @param orderWeight Вес текущего заказа в граммах. 
* @param startBuildTime Стартовая дата доставки, с учетом сдвига графика.
* @param paymentTypeId Paytype.
* @param availableBalance Доступно при оплате с баланса.
*/
@Serializable

data class OrderGetMetaResponse (

    /* Макимальное допустимое оличество блюд в заказе. */
    @SerialName(value = "maxItemCount") @Required val maxItemCount: kotlin.Int,

    /* Количество блюд в заказе. */
    @SerialName(value = "itemCount") @Required val itemCount: kotlin.Int,

    /* Максимальный вес заказа в граммах. Если вес заказа будет выше, то не будет возможно создать заказ.  */
    @SerialName(value = "maxOrderWeight") @Required val maxOrderWeight: kotlin.String,

    /* Вес текущего заказа в граммах.  */
    @SerialName(value = "orderWeight") @Required val orderWeight: kotlin.String,

    /* Стартовая дата доставки, с учетом сдвига графика. */
    @SerialName(value = "startBuildTime") @Required val startBuildTime: kotlin.String?,

    /* Paytype. */
    @SerialName(value = "paymentTypeId") @Required val paymentTypeId: kotlin.Int,

    /* Доступно при оплате с баланса. */
    @SerialName(value = "availableBalance") @Required val availableBalance: kotlin.String?

)
