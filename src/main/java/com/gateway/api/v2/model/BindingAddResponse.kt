package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Ответ на добавление банковской карты.
 * @param formUrl Ссылка, на которую при корректном заполнении всех данных предполагаемому плательщику будет предложено оплатить счет.
 * @param bankInvoiceId Идентификатор счета ​/ Номер запроса.
 * @param orderNumber Номер заказа на запрос.
 * @param merchantLogin Логин магазина.
 */
@Serializable
data class BindingAddResponse(
    @SerialName("form_url")
    val formUrl: String,
    @SerialName("bank_invoice_id")
    val bankInvoiceId: String? = null,
    @SerialName("order_number")
    val orderNumber: String? = null,
    @SerialName("merchant_login")
    val merchantLogin: String? = null,
)
