/*
 * Holds a loyalty points response: three optional decimal amounts decoded from strings through
 * BigDecimalFromString, and a required access flag.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.serializers.BigDecimalFromString
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so under default Json settings every key must appear in the
 * payload.
 */
@Serializable
data class LoyaltyPointsResponseDto(
    @Serializable(BigDecimalFromString::class)
    val appliablePercent: BigDecimal?,
    @Serializable(BigDecimalFromString::class)
    val appliablePoints: BigDecimal?,
    @Serializable(BigDecimalFromString::class)
    val deltaMinimalCost: BigDecimal?,
    val isUsePointAccess: Boolean,
)
