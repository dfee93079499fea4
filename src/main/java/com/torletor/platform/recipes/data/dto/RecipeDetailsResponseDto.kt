package com.torletor.platform.recipes.data.dto

import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecipeDetailsResponseDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: RecipeDetailsResponseBodyDto
) {

    /**
     * No field has a default, so decoding fails if any key is missing; an empty list must still
     * arrive as [].
     */
    @Serializable
    data class RecipeDetailsResponseBodyDto(
        @SerialName("Total")
        val totalCount: Int,

        @SerialName("RecipeList")
        val recipesList: List<RecipeDto>,

        @SerialName("RecipeCookingList")
        val cookingList: List<RecipeCookingItemDto>,

        @SerialName("RecipeIngredientList")
        val ingredientList: List<RecipeIngredientItemDto>,

        @SerialName("GoodsItemList")
        val goods: List<GoodsItemDto>,
    )
}
