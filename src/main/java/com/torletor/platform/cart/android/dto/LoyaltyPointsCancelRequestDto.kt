/*
 * Builds the JrpcRequestDto that calls loyaltyApplyPointsToOrderCancel; it takes no arguments and
 * sends null params.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

@Serializable
class LoyaltyPointsCancelRequestDto : JrpcRequestDto(method = "loyaltyApplyPointsToOrderCancel", params = null)
