/*
 * Holds one Goods integer; if a decoded payload omits Goods, the value is 1.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReturnDto(
    @SerialName("Goods")
    val goods: Int = 1
)
