package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param promoCode Промокод для расчёта
 * @param deliveryStore Код склада
 * @param pavilionId Идентификатор павильона
 * @param userKey id пользователя
 * @param skipCheckWeight пропустить проверку весового товара
 */
@Serializable

data class PromoCodeCalcRequest (

    /* Промокод для расчёта */
    @SerialName(value = "promoCode") val promoCode: kotlin.String,

    /* Код склада */
    @SerialName(value = "deliveryStore") val deliveryStore: kotlin.String? = null,

    /* Идентификатор павильона */
    @SerialName(value = "pavilionId") val pavilionId: kotlin.String? = null,

    /* id пользователя */
    @SerialName(value = "userKey") val userKey: kotlin.String? = null,

    @SerialName(value = "intervalType") val intervalType: kotlin.String? = null,

    /* пропустить проверку весового товара */
    @SerialName(value = "skipCheckWeight") val skipCheckWeight: kotlin.Boolean? = null,

    @SerialName(value = "items") val items: kotlin.collections.List<PromoCodeCalcRequestItemsInner>? = null

)
