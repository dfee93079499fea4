/*
 * Builds a request for the searchSuggestionText method from the given query parameters.
 */
package com.torletor.platform.listing.android.data.dto.search

import com.torletor.platform.netclient.wrapper.JrpcRequestDto
import kotlinx.serialization.Serializable

/**
 * params is overridden here and also passed to the parent constructor.
 */
@Serializable
class SearchSuggestionTextRequestDto(
    override val params: SearchSuggestionTextParamsDto,
) : JrpcRequestDto(method = "searchSuggestionText", params = params)
