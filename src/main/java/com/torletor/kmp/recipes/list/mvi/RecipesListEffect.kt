/*
 * Defines every event the recipes list handles as one sealed effect hierarchy: screen and click
 * events, chip selection, first-page and next-page paging steps, and navigation. Nested sealed
 * interfaces group the paging and navigation effects, so a handler can match a whole group, such
 * as any Items or any Navigation effect, with one type check.
 */
package com.torletor.kmp.recipes.list.mvi

import com.torletor.kmp.recipes.common.data.RecipeCategory
import com.torletor.kmp.recipes.common.data.RecipeSummary
import com.torletor.kmp.recipes.common.data.RecipesError

sealed interface RecipesListEffect {
    data object ScreenShown : RecipesListEffect
    data class RecipeClicked(val recipeId: String, val recipeName: String) : RecipesListEffect
    data class ShowNextPageError(val error: RecipesError) : RecipesListEffect

    /**
     * Only groups names: this interface is neither sealed nor an effect itself, so each nested
     * type implements RecipesListEffect directly and cannot be matched as a Chips group.
     */
    interface Chips {
        data object Applied : RecipesListEffect
        data class Select(val chipsId: String, val chipsName: String) : RecipesListEffect
        data class Selected(val chipsId: String) : RecipesListEffect
    }

    sealed interface Items : RecipesListEffect {
        data object ItemsScrolledToTop : Items

        sealed interface FirstPage : Items {
            data object Request : FirstPage
            data object Requested : FirstPage
            data class RequestError(val error: RecipesError) : FirstPage
            data class Loaded(
                val recipes: List<RecipeSummary>,
                val categories: List<RecipeCategory>?,
                val totalCount: Int
            ) : FirstPage
        }

        sealed interface NextPage : Items {
            data object Request : NextPage
            data class RequestError(val error: RecipesError) : NextPage
            data class Loaded(val recipes: List<RecipeSummary>) : NextPage
            data object OnRetryClicked : NextPage
            data object ScrolledToBottom : NextPage
        }
    }

    sealed interface Navigation : RecipesListEffect {
        data class OpenDetails(val recipeId: String, val recipeName: String) : Navigation
        data object Back : Navigation
    }
}
