package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Элемент списка заказов
 *
 * @param id Номер заказа
 * @param deliveryDate Дата доставки
 * @param paySum Сумма заказа
 * @param goodsCount Количество тоаров в заказе
 * @param orderItemList Список товаров заказа
 * @param feedBack Признак - возможно добавить отзыв
 * @param tipsSentToCourier Признак - возможно добавить чаевые курьеру
 * @param tipsSentToPicker Признак - возможно добавить чаевые сборщику
 * @param pickerPhone Номер телефона сборщика
 * @param pickerName Имя сборщика
 * @param courierPhone Номер телефона курьера
 * @param courierName Имя курьера
 * @param deliveryTypeId Код типа получения заказа
 * @param deliveryType Тип получения заказа:   &#39;delivery&#39; - доставка курьером &#39;pickup&#39; - доставка моим курьером  &#39;shop&#39; - получение в магазине 
 */
@Serializable
data class OrderListItem(

    val id: String,

    val deliveryDate: String? = null,

    val paySum: Double? = null,

    val goodsCount: Long? = null,

    val orderItemList: List<OrderListItemOrderInfoEx>? = null,

    val feedBack: Boolean? = null,

    val status: OrderListItemStatus? = null,

    val state: OrderListItemState? = null,

    val tipsSentToCourier: Boolean? = null,

    val tipsSentToPicker: Boolean? = null,

    val pickerPhone: String? = null,

    val pickerName: String? = null,

    val courierPhone: String? = null,

    val courierName: String? = null,

    val deliveryTypeId: Long? = null,

    val deliveryType: DeliveryType? = null
) {

    /**
    * Тип получения заказа:   'delivery' - доставка курьером 'pickup' - доставка моим курьером  'shop' - получение в магазине 
    *
    * Values: delivery,pickup,shop
    */
    @Serializable
    enum class DeliveryType(val value: kotlin.String) {
        @SerialName(value = "delivery") DELIVERY("delivery"),
        @SerialName(value = "pickup") PICKUP("pickup"),
        @SerialName(value = "shop") SHOP("shop");
    }

}
