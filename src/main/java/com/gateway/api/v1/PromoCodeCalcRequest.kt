package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param promoCode Код акции
 * @param deliveryStore Код магазина
 * @param pavilionId Идентификатор витрины
 * @param userKey Пользовательский ключ
 * @param intervalType Тип интервала
 * @param skipCheckWeight Признак отсутствия товаров на весах
 */
@Serializable

data class PromoCodeCalcRequest (

    /* Код акции */
    @SerialName(value = "promoCode") val promoCode: kotlin.String,

    /* Код магазина */
    @SerialName(value = "deliveryStore") val deliveryStore: kotlin.String? = null,

    /* Идентификатор витрины */
    @SerialName(value = "pavilionId") val pavilionId: kotlin.String? = null,

    /* Пользовательский ключ */
    @SerialName(value = "userKey") val userKey: kotlin.String? = null,

    /* Тип интервала */
    @SerialName(value = "intervalType") val intervalType: kotlin.String? = null,

    /* Признак отсутствия товаров на весах */
    @SerialName(value = "skipCheckWeight") val skipCheckWeight: kotlin.Boolean? = null,

    @SerialName(value = "items") val items: kotlin.collections.List<PromoCodeCalcRequestItemsInner>? = null

)
