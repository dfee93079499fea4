/*
 * Holds the params of the loyaltyApplyPointsToOrder call: a single points amount, serialized
 * through the BigDecimalFromDouble serializer.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.serializers.BigDecimalFromDouble
import java.math.BigDecimal
import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyPointsApplyParamsDto(
    @Serializable(with = BigDecimalFromDouble::class)
    val points: BigDecimal
)
