/*
 * Builds the JrpcRequestDto that calls loyaltyGetAppliablePoints with null params, so it needs no
 * input.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

@Serializable
class LoyaltyPointsRequestDto : JrpcRequestDto(method = "loyaltyGetAppliablePoints", params = null)
