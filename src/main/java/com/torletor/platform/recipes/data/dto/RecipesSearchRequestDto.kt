/*
 * Request payload for a recipe search, serialized by kotlinx as an object with capitalized "Head"
 * and "Body" keys holding a RestHeaderDto and the search parameters.
 */
package com.torletor.platform.recipes.data.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecipesSearchRequestDto(
    @SerialName("Head") val head: RestHeaderDto,
    @SerialName("Body") val body: RecipesSearchRequestBodyDto
) {

    /**
     * Search parameters, with a nullable category id plus offset and count.
     */
    @Serializable
    data class RecipesSearchRequestBodyDto(
        @SerialName("CategoryId") val categoryId: String?,
        @SerialName("Offset") val offset: Int,
        @SerialName("Count") val count: Int
    )

}
