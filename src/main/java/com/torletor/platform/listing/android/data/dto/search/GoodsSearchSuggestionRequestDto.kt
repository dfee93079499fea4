/*
 * Wraps suggestion parameters in a JrpcRequestDto with the method name fixed to
 * "SearchSuggestions", overriding params with their concrete type.
 */
package com.torletor.platform.listing.android.data.dto.search

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

@Serializable
class GoodsSearchSuggestionRequestDto(override val params: GoodsSearchSuggestionParamsDto) :
    JrpcRequestDto(method = "SearchSuggestions", params = params)
