package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Данные для обновления адреса
 * @param flatNumber Номер квартиры / Номер офиса
 * @param flatFloor Этаж
 * @param entranceNumber Парадная
 * @param information На что нажимать / Какой домофон
 * @param isPrivateHouse Если приватный дом, то значение true
 * @param intercom код
 */
@Serializable

data class OrderUpdateRequestAddress (

    val flatNumber: kotlin.String? = null,

    val flatFloor: kotlin.String? = null,

    val entranceNumber: kotlin.String? = null,

    val information: kotlin.String? = null,

    val isPrivateHouse: kotlin.Boolean? = null,

    val intercom: kotlin.String? = null

)
