package com.gateway.api.v2.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only paymentTypeId is required; the other keys may be missing or null, which gives null rather
 * than an empty list.
 */
@Serializable
data class OrderListResponseItemsInnerPayment (
    /** Идентификатор типа оплаты */
    @SerialName("paymentTypeId")
    val paymentTypeId: Int,
    /** Статус оплаты */
    @SerialName("paymentStatusCode")
    val paymentStatusCode: Int? = null,
    /** Массив ссылок для проверки оплаты */
    @SerialName("paymentCheckLinks")
    val paymentCheckLinks: List<String>? = null,
    /** Массив ссылок для проверки возврата оплаты */
    @SerialName("refundCheckLinks")
    val refundCheckLinks: List<String>? = null,
)
