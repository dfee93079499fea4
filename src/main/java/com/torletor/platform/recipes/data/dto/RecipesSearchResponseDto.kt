/*
 * Models a recipe search reply as JSON, split into a header and a body that carries the total
 * count, the recipe list and a nullable category list.
 */
package com.torletor.platform.recipes.data.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecipesSearchResponseDto(
    @SerialName("Head") val head: RestHeaderDto,
    @SerialName("Body") val body: RecipesSearchResponseBodyDto,
) {
    /**
     * Of the body's fields, only categories accepts a JSON null; the others need non-null values
     * for decoding to succeed.
     */
    @Serializable
    data class RecipesSearchResponseBodyDto(
        @SerialName("Total") val totalCount: Int,
        @SerialName("RecipeList") val recipesList: List<RecipeDto>,
        @SerialName("Category") val categories: List<CategoryDto>?,
    )
}
