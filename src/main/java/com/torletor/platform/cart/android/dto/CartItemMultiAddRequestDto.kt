/*
 * Builds the cartItemMultiAdd request by passing the overridden params to the JrpcRequestDto base
 * with that fixed method name.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

@Serializable
class CartItemMultiAddRequestDto(
    override val params: CartItemMultiAddRequestParams
) : JrpcRequestDto(
    method = "cartItemMultiAdd",
    params = params
)
