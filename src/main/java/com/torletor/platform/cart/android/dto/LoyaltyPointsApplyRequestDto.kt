/*
 * Builds the JrpcRequestDto that calls loyaltyApplyPointsToOrder; the overridden params are also
 * passed to the base constructor.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

@Serializable
class LoyaltyPointsApplyRequestDto(
    override val params: LoyaltyPointsApplyParamsDto
) : JrpcRequestDto(method = "loyaltyApplyPointsToOrder", params = params)
