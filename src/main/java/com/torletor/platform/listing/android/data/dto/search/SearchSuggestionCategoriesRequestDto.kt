/*
 * Request object with its method fixed to searchSuggestionCategories, passing the parameters both
 * as its own property and to the base constructor.
 */
package com.torletor.platform.listing.android.data.dto.search

import com.torletor.platform.netclient.wrapper.JrpcRequestDto

import kotlinx.serialization.Serializable

@Serializable
internal class SearchSuggestionCategoriesRequestDto(
    override val params: SearchSuggestionCategoriesParamsDto
) : JrpcRequestDto(method = "searchSuggestionCategories", params = params)
