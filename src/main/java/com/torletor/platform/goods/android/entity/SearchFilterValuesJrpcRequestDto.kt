/*
 * Wraps a SearchItemsBodyDto as the params of a JrpcRequestDto whose method name is always fixed
 * to searchFilterValues.
 */
package com.torletor.platform.goods.android.entity

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

@Serializable
data class SearchFilterValuesJrpcRequestDto(
    override val params: SearchItemsBodyDto,
) : JrpcRequestDto(method = "searchFilterValues", params = params)
