/*
 * Serializable payload holding one required orderId string; decoding fails without it.
 */
package com.torletor.platform.cart.android.dto.velrovio

import kotlinx.serialization.Serializable

@Serializable
data class VelroVioLayoutIdParamDto(
    val orderId: String
)
