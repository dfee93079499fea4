package org.openapitools.client.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param id Номер заказа
 * @param deliveryDate Дата доставки
 * @param deliveryTimeFrom Период доставки с
 * @param deliveryTimeTo Период доставки до
 * @param deliveryAddress Адрес
 * @param deliveryIntervalType Тип интервала
 * @param paySum Стоимость
 * @param isCurrentUserOwner Может редактировать текущий пользователь
 * @param isOrderEditable Можно ли редактировать
 * @param isOrderUpdating Можно ли обновлять
 * @param feedBack Возможность оставить отзыв по заказу
 * @param deliveryType Тип доставки
 * @param deliveryStoreAlias Текстовое название магазина самовывоза/доставки
 * @param deliveryStoreId ID магазина самовывоза/доставки
 * @param deliveryAddressId ID адреса доставки
 * @param deliveryStoreType Тип магазина доставки
 * @param storeType Тип магазина самовывоза
 */

@Serializable

data class OrderHistoryTypeWidgetOrderListInner (

    /* Номер заказа */
    @SerialName(value = "id") @Required val id: String,

    /* Дата доставки */
    @SerialName(value = "deliveryDate") @Required val deliveryDate: String,

    /* Период доставки с */
    @SerialName(value = "deliveryTimeFrom") @Required val deliveryTimeFrom: String,

    /* Период доставки до */
    @SerialName(value = "deliveryTimeTo") @Required val deliveryTimeTo: String,

    /* Адрес */
    @SerialName(value = "deliveryAddress") @Required val deliveryAddress: String,

    /* Тип интервала */
    @SerialName(value = "deliveryIntervalType") @Required val deliveryIntervalType: String,

    /* Стоимость */
    @SerialName(value = "paySum") @Required val paySum: Float,

    @SerialName(value = "state") @Required val state: OrderHistoryTypeWidgetOrderListInnerState,

    @SerialName(value = "status") @Required val status: OrderHistoryTypeWidgetOrderListInnerStatus,

    @SerialName(value = "orderItemList") @Required val orderItemList: List<OrderHistoryTypeWidgetOrderListInnerOrderItemListInner>,

    /* Может редактировать текущий пользователь */
    @SerialName(value = "isCurrentUserOwner") @Required val isCurrentUserOwner: Boolean,

    /* Можно ли редактировать */
    @SerialName(value = "isOrderEditable") @Required val isOrderEditable: Boolean,

    /* Можно ли обновлять */
    @SerialName(value = "isOrderUpdating") @Required val isOrderUpdating: Boolean,

    /* Возможность оставить отзыв по заказу */
    @SerialName(value = "feedBack") @Required val feedBack: Boolean,

    /* Тип доставки */
    @SerialName(value = "deliveryType") @Required val deliveryType: String,

    /* Текстовое название магазина самовывоза/доставки */
    @SerialName(value = "deliveryStoreAlias") @Required val deliveryStoreAlias: String,

    /* ID магазина самовывоза/доставки */
    @SerialName(value = "deliveryStoreId") val deliveryStoreId: Int? = null,

    /* ID адреса доставки */
    @SerialName(value = "deliveryAddressId") val deliveryAddressId: Int? = null,

    /* Тип магазина доставки */
    @SerialName(value = "deliveryStoreType") val deliveryStoreType: String? = null,

    /* Тип магазина самовывоза */
    @SerialName(value = "storeType") val storeType: String? = null

)
