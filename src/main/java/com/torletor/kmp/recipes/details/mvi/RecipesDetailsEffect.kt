/*
 * Declares every effect the recipe details store handles. These are inputs such as screen start,
 * loading, load results and tab selection, plus outgoing navigation and analytics effects. The
 * middleware turns OpenRecipeIngredients into Navigation.OpenIngredients.
 */
package com.torletor.kmp.recipes.details.mvi

import com.torletor.kmp.recipes.analytics.RecipesDetailsEntrySource
import com.torletor.kmp.recipes.common.data.RecipeCookingStep
import com.torletor.kmp.recipes.common.data.RecipeGoodsRef
import com.torletor.kmp.recipes.common.data.RecipeIngredientLine
import com.torletor.kmp.recipes.common.data.RecipeSummary
import com.torletor.kmp.recipes.common.data.RecipesError

sealed interface RecipesDetailsEffect {

    data object ScreenShown : RecipesDetailsEffect

    data object Load : RecipesDetailsEffect

    data class Loaded(
        val recipe: RecipeSummary,
        val cookingItems: List<RecipeCookingStep>,
        val ingredients: List<RecipeIngredientLine>,
        val goods: List<RecipeGoodsRef>,
    ) : RecipesDetailsEffect

    data class LoadError(val error: RecipesError) : RecipesDetailsEffect

    data class TabSelected(val position: Int) : RecipesDetailsEffect

    data object OpenRecipeIngredients : RecipesDetailsEffect

    /**
     * Navigation and Analytics are nested sealed groups, so a consumer can match a whole group
     * with one is-check.
     */
    sealed interface Navigation : RecipesDetailsEffect {
        data object Back : Navigation
        /**
         * goodIds is typed as ArrayList, not List, so producers must build that concrete type.
         */
        data class OpenIngredients(
            val recipeId: String,
            val recipeName: String,
            val goodIds: ArrayList<String>,
        ) : Navigation
    }

    sealed interface Analytics : RecipesDetailsEffect {
        data class ViewRecipe(
            val id: String,
            val name: String,
            val source: RecipesDetailsEntrySource,
        ) : Analytics
    }
}
