/*
 * Models a JSON error body with a required code from a fixed set, a required message, and optional
 * errors decoded through contextual serializers.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only errors has a default, so code and message must be present to decode.
 */
@Serializable

data class CartPromoCodeCalc409Response (

    @SerialName(value = "code") val code: Code,

    @SerialName(value = "message") val message: kotlin.String,

    @SerialName(value = "errors") val errors: kotlin.collections.List<@Contextual kotlin.Any>? = null

) {

    /**
     * Each serial name equals its value string; an unlisted code fails decoding.
     */
    @Serializable
    enum class Code(val value: kotlin.String) {
        @SerialName(value = "INCORRECT_DELIVERY_HUB") INCORRECT_DELIVERY_HUB("INCORRECT_DELIVERY_HUB"),
        @SerialName(value = "MARKETING_PARTNER_INVALID_KEY") MARKETING_PARTNER_INVALID_KEY("MARKETING_PARTNER_INVALID_KEY"),
        @SerialName(value = "BUYER_PHONE_BLOCKED") BUYER_PHONE_BLOCKED("BUYER_PHONE_BLOCKED"),
        @SerialName(value = "CART_CANT_BE_CREATED") CART_CANT_BE_CREATED("CART_CANT_BE_CREATED"),
        @SerialName(value = "NOT_EXISTS") NOT_EXISTS("NOT_EXISTS"),
        @SerialName(value = "UNKNOWN_ERROR") UNKNOWN_ERROR("UNKNOWN_ERROR");
    }

}
