/*
 * Describes the recipe details screen as one immutable value. The details reducer derives each
 * next value with copy, so any field it does not set, such as selectedTab during a load, carries
 * over.
 */
package com.torletor.kmp.recipes.details.mvi

import com.torletor.kmp.recipes.common.data.RecipeCookingStep
import com.torletor.kmp.recipes.common.data.RecipeGoodsRef
import com.torletor.kmp.recipes.common.data.RecipeIngredientLine
import com.torletor.kmp.recipes.common.data.RecipeSummary
import com.torletor.kmp.recipes.common.data.RecipesError

data class RecipesDetailsState(
    val name: String,
    val isLoading: Boolean,
    val recipe: RecipeSummary?,
    val cookingItems: List<RecipeCookingStep>,
    val ingredients: List<RecipeIngredientLine>,
    val goods: List<RecipeGoodsRef>,
    val selectedTab: Int,
    val error: RecipesError?,
)
