/*
 * Converts the recipe-details network response into the domain RecipeDetails model. The response
 * holds a header and a body, and only the body is mapped. The body carries four flat lists:
 * recipes, cooking steps, ingredients and goods. Each list is converted on its own and the results
 * are handed to one RecipeDetails.
 */
package com.torletor.platform.recipes.data.dto

import com.torletor.platform.goods.android.entity.GoodsItemDto
import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.torletor.platform.entity.ImageSize
import com.torletor.platform.entity.getUrlBySize
import com.torletor.platform.entity.receipe.Recipe
import com.torletor.platform.entity.receipe.RecipeCookingItem
import com.torletor.platform.entity.receipe.RecipeDetails
import com.torletor.platform.entity.receipe.RecipeDifficultType
import com.torletor.platform.entity.receipe.RecipeIngredientItem
import com.torletor.platform.goods.android.entity.toDomain

/**
 * The wire keys are capitalized ("Head", "Body"), so renaming a Kotlin property is harmless, but
 * changing a SerialName string breaks decoding.
 */
@Serializable
data class RecipeDetailsResponseDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: RecipeDetailsResponseBodyDto
) {

    /**
     * None of these properties has a default, so kotlinx.serialization rejects a body missing any
     * key. Total is passed through as-is and is never checked against the list sizes.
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

/**
 * Each list maps into a new ArrayList in source order, and an empty list gives an empty ArrayList.
 * Steps and ingredients are not nested under recipes or sorted here, so their recipeId and
 * position are kept.
 */
internal fun RecipeDetailsResponseDto.RecipeDetailsResponseBodyDto.toDomain(): RecipeDetails {
    return RecipeDetails(
        total = totalCount,
        recipeList = recipesList.mapTo(ArrayList()) { recipeDto ->
            with(recipeDto) {
                // A null numberPersons becomes an empty string, and comment is
                // always empty from this mapping. Each image field is resolved at SIZE_BIG only.
                Recipe(
                    id = id,
                    url = url,
                    name = name,
                    difficult = RecipeDifficultType.byServerValue(complexity),
                    numberPersons = numberPersons.orEmpty(),
                    image = image.getUrlBySize(ImageSize.SIZE_BIG),
                    viewImage = viewImage.getUrlBySize(ImageSize.SIZE_BIG),
                    imageNewUI = imageNewUI.getUrlBySize(ImageSize.SIZE_BIG),
                    description = description,
                    comment = emptyList(),
                )
            }
        },
        recipeIngredientList = ingredientList.mapTo(ArrayList()) { ingredientItem ->
            with(ingredientItem) {
                // Amount and unit are copied unchanged, with no conversion.
                RecipeIngredientItem(
                    id = id,
                    recipeId = recipeId,
                    name = name,
                    howMany = howMany,
                    howManyUnit = howManyUnit,
                    position = position
                )
            }
        },
        recipeCookingList = cookingList.mapTo(ArrayList()) { cookingItem ->
            with(cookingItem) {
                // Step images use SIZE_BIG too; the property here is imageNewUi, not imageNewUI.
                RecipeCookingItem(
                    id = id,
                    recipeId = recipeId,
                    image = image.getUrlBySize(ImageSize.SIZE_BIG),
                    imageNewUi = imageNewUi.getUrlBySize(ImageSize.SIZE_BIG),
                    description = description,
                    position = position
                )
            }
        },
        goodsItemList = goods.mapTo(ArrayList(), GoodsItemDto::toDomain)
    )
}
