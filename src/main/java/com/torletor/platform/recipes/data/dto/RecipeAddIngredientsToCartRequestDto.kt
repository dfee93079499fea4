/*
 * Serializes a request to add one recipe's ingredients to the cart as a JSON envelope with a Head
 * header and a Body.
 */
package com.torletor.platform.recipes.data.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RecipeAddIngredientsToCartRequestDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: RecipeAddIngredientsToCartRequestBodyDto,
) {

    /**
     * The body carries only the recipe id, under the key RecipeId.
     */
    @Serializable
    data class RecipeAddIngredientsToCartRequestBodyDto(
        @SerialName("RecipeId")
        val recipeId: String,
    )
}
