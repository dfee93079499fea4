/*
 * Same error shape as CartPromoCodeCalc409Response, but code accepts a single constant.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Данные для ошибки
 */
@Serializable


data class CartPromoCodeDelete409Response (


    @SerialName(value = "code") val code: Code,

    @SerialName(value = "message") val message: kotlin.String,

    @SerialName(value = "errors") val errors: kotlin.collections.List<kotlin.String>? = null

) {

    /**
    * Values: UNKNOWN_ERROR
    */

    @Serializable

    enum class Code(val value: kotlin.String){

        /**
         * With default Json settings, any other code string makes decoding fail.
         */
        @SerialName(value = "UNKNOWN_ERROR") UNKNOWN_ERROR("UNKNOWN_ERROR");

    }

}
