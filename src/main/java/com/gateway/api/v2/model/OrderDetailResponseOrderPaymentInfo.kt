/*
 * Serializable pair of required web and mobile strings; decoding fails when either key is absent.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailResponseOrderPaymentInfo(
    val web: String,
    val mobile: String
)
