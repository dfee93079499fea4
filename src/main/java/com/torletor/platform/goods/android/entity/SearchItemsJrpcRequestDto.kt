/*
 * Wraps search parameters in a JSON-RPC request whose method name is always "searchItems".
 */
package com.torletor.platform.goods.android.entity

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

@Serializable
data class SearchItemsJrpcRequestDto(
    override val params: SearchItemsBodyDto,
) : JrpcRequestDto(method = "searchItems", params = params)
