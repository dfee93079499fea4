/*
 * Bundles a recipe result: a total count plus the recipe, step, ingredient and goods lists.
 */
package com.torletor.platform.entity.receipe

import com.torletor.platform.goods.entity.Goods

data class RecipeDetails(
    val total: Int,
    val recipeList: ArrayList<Recipe>,
    val recipeCookingList: ArrayList<RecipeCookingItem>,
    val recipeIngredientList: ArrayList<RecipeIngredientItem>,
    val goodsItemList: ArrayList<Goods>
)
