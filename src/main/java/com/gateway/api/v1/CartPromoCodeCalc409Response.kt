/*
 * Models an error body for kotlinx.serialization, mapping the JSON keys code, message and errors
 * onto the three properties and reading code into the nested enum by serial name. The errors list
 * defaults to null, so a body without that key still decodes, while code and message must be
 * present.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Данные для ошибки
 */
@Serializable


data class CartPromoCodeCalc409Response (


    @SerialName(value = "code") val code: Code,

    @SerialName(value = "message") val message: kotlin.String,

    @SerialName(value = "errors") val errors: kotlin.collections.List<kotlin.String>? = null

) {

    /**
    * Values: INCORRECT_DELIVERY_HUB,MARKETING_PARTNER_INVALID_KEY,BUYER_PHONE_BLOCKED,CART_CANT_BE_CREATED,NOT_EXISTS,UNKNOWN_ERROR
    */

    @Serializable

    enum class Code(val value: kotlin.String){

        @SerialName(value = "INCORRECT_DELIVERY_HUB") INCORRECT_DELIVERY_HUB("INCORRECT_DELIVERY_HUB"),

        @SerialName(value = "MARKETING_PARTNER_INVALID_KEY") MARKETING_PARTNER_INVALID_KEY("MARKETING_PARTNER_INVALID_KEY"),

        @SerialName(value = "BUYER_PHONE_BLOCKED") BUYER_PHONE_BLOCKED("BUYER_PHONE_BLOCKED"),

        @SerialName(value = "CART_CANT_BE_CREATED") CART_CANT_BE_CREATED("CART_CANT_BE_CREATED"),

        @SerialName(value = "NOT_EXISTS") NOT_EXISTS("NOT_EXISTS"),

        /**
         * Each constant's value repeats its serial name, so value yields the same string that
         * appears on the wire.
         */
        @SerialName(value = "UNKNOWN_ERROR") UNKNOWN_ERROR("UNKNOWN_ERROR");

    }

}
