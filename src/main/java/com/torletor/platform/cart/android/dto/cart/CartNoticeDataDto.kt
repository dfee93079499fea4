/*
 * Holds the cart notice amounts read from snake_case JSON keys, each decoded into a BigDecimal by
 * the BigDecimalFromString serializer.
 */
package com.torletor.platform.cart.android.dto.cart

import com.torletor.platform.netclient.serializers.BigDecimalFromString
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every amount is nullable, so a null value in the payload is accepted.
 */
@Serializable
data class CartNoticeDataDto(
    @SerialName("min_cost")
    @Serializable(with = BigDecimalFromString::class)
    val minCost: BigDecimal?,

    @SerialName("necessary")
    @Serializable(with = BigDecimalFromString::class)
    val necessary: BigDecimal?,

    @SerialName("foodbox_min")
    @Serializable(with = BigDecimalFromString::class)
    val foodboxMin: BigDecimal?,
)
