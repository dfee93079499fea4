package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 
 *
 * @param number Номер счета
 * @param totalSum Общая стоимость счета
 * @param downloadLink Ссылка на скачивание счета
 * @param createdAt Дата и время создания счета
 * @param orderId ID заказа, по которому был выставлен счет
 * @param qrCode QR-код для оплаты счета
 */

@Serializable

data class LegalEntityOrderInvoiceResponse (

    /* Номер счета */
    @SerialName(value = "number")
    val number: kotlin.String,

    /* Общая стоимость счета */
    @SerialName(value = "totalSum")
    val totalSum: kotlin.Long,

    /* Ссылка на скачивание счета */
    @SerialName(value = "downloadLink")
    val downloadLink: kotlin.String,

    /* Дата и время создания счета */
    @SerialName(value = "createdAt")
    val createdAt: kotlin.Long,

    /* ID заказа, по которому был выставлен счет */
    @SerialName(value = "orderId")
    val orderId: kotlin.String,

    /* QR-код для оплаты счета */
    @SerialName(value = "qrCode")
    val qrCode: kotlin.String? = null

)
