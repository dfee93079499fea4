package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Список добавленных карт
 *
 * @param amount Сумма на подарочной карте
 * @param count Количество подарочных карт в файле
 * @param imageId Идентификатор изображения
 * @param message Сообщение для получателя
 * @param senderName Имя от кого подарочная карта
 * @param recipientName Ф.И. получателя подарочной карты
 * @param recipientEmail Email получателя подарочной карты
 * @param recipientPhone Номер телефона получателя подарочной карты
 * @param sendDateTime Дата и время когда необходимо отправить данные получателю
 */

@Serializable
data class RequirementFileDataCardsInner (

    /* Сумма на подарочной карте */
    @SerialName(value = "amount")
    val amount: kotlin.Int,

    /* Количество подарочных карт в файле */
    @SerialName(value = "count")
    val count: kotlin.Int,

    /* Идентификатор изображения */
    @SerialName(value = "imageId")
    val imageId: kotlin.String,

    /* Сообщение для получателя */
    @SerialName(value = "message")
    val message: kotlin.String? = null,

    /* Имя от кого подарочная карта */
    @SerialName(value = "senderName")
    val senderName: kotlin.String? = null,

    /* Ф.И. получателя подарочной карты */
    @SerialName(value = "recipientName")
    val recipientName: kotlin.String? = null,

    /* Email получателя подарочной карты */
    @SerialName(value = "recipientEmail")
    val recipientEmail: kotlin.String? = null,

    /* Номер телефона получателя подарочной карты */
    @SerialName(value = "recipientPhone")
    val recipientPhone: kotlin.String? = null,

    /* Дата и время когда необходимо отправить данные получателю */
    @SerialName(value = "sendDateTime")
    val sendDateTime: kotlin.String? = null

)
