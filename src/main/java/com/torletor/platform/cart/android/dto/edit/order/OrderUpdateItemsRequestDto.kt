/*
 * Builds the JSON-RPC call named orderUpdateItems, passing its params both as its own property and
 * up to the base request.
 */
package com.torletor.platform.cart.android.dto.edit.order

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

@Serializable
class OrderUpdateItemsRequestDto(
    override val params: UpdateItemsRequestParams
) : JrpcRequestDto(
    method = "orderUpdateItems",
    params = params
)
