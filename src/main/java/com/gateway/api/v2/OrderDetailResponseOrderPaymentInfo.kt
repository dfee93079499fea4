/*
 * Pairs the web and mobile payment strings for kotlinx.serialization; neither has a default, so
 * decoding fails if either key is absent.
 */
package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailResponseOrderPaymentInfo (

    @SerialName(value = "web")
    val web: kotlin.String,

    @SerialName(value = "mobile")
    val mobile: kotlin.String

)
