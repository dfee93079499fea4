/*
 * Turns a RecipesDetailsState into a RecipeDetailsViewState, and works as a plain function of that
 * type. The loading flag, name and selected tab are copied as they are. The subtitle is built from
 * Android string and plural resources read through the Context. Ingredients and cooking steps
 * become immutable lists of display strings. Any error is wrapped in a Throwable so
 * AndroidErrorTextFormatter can supply the fullscreen error title and subtitle. Nothing is kept
 * between calls, so each call rebuilds the whole view state from the given state alone.
 */
package com.torletor.platform.recipes.recipedetails.viewstate

import android.content.Context

import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.icemobile.lenta.prod.R
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsState
import com.torletor.platform.entity.receipe.RecipeDifficultType
import com.torletor.platform.recipes.mapper.toPlatform
import com.torletor.platform.recipes.recipedetails.RecipeDetailsViewState

import kotlinx.collections.immutable.toImmutableList

internal class RecipeDetailsStateToViewStateMapper(
    private val context: Context,
    private val errorTextFormatter: AndroidErrorTextFormatter,
) : (RecipesDetailsState) -> RecipeDetailsViewState {

    override fun invoke(state: RecipesDetailsState): RecipeDetailsViewState {
        val error = state.error
        val receivedRecipe = state.recipe
        // With no recipe in the state, recipe stays null, so the image falls back to an empty
        // string and the subtitle is empty.
        val recipe = receivedRecipe?.toPlatform()
        // The subtitle is the difficulty text, then " • ", then the persons plural, for example
        // for 4 persons. Either part may be missing. With no recipe the subtitle is empty, which
        // also turns isRecipeSubtitleVisible off.
        val recipeSubtitle = if (recipe != null) {
            val numberPersons = recipe.numberPersons
            val difficult = recipe.difficult
            buildString {
                val difficultText = when (difficult) {
                    RecipeDifficultType.EASY -> {
                        context.getString(R.string.lp_main_recipe_difficult_easy)
                    }

                    RecipeDifficultType.MEDIUM -> {
                        context.getString(R.string.lp_main_recipe_difficult_medium)
                    }

                    RecipeDifficultType.HARD -> {
                        context.getString(R.string.lp_main_recipe_difficult_hard)
                    }

                    // An unspecified difficulty adds no text, so the subtitle starts straight with
                    // the persons text and has no separator.
                    RecipeDifficultType.UNSPECIFIED -> ""
                }
                if (difficultText.isNotEmpty()) {
                    append(difficultText)
                }
                if (numberPersons.isNotEmpty()) {
                    val numberOfPersons = context.resources.getQuantityString(
                        R.plurals.lp_main_persons_plural,
                        numberPersons.toIntOrNull() ?: 0,
                        numberPersons.toIntOrNull() ?: 0,
                    )
                    // The separator goes in only when a difficulty text was appended before it, so
                    // it never leads or trails the subtitle.
                    if (difficultText.isNotEmpty()) append(" \u2022 ")
                    append(numberOfPersons)
                }
            }
        } else {
            ""
        }
        // The message is used if present, otherwise the error kind's name; with no error the
        // throwable is null and the fullscreen error is hidden.
        val throwable = error?.let { Throwable(it.message ?: it.kind.name) }
        return RecipeDetailsViewState(
            isLoading = state.isLoading,
            recipeName = state.name,
            recipeSubtitle = recipeSubtitle,
            recipeImage = recipe?.image.orEmpty(),
            isRecipeSubtitleVisible = recipeSubtitle.isNotEmpty(),
            recipeIngredients = state.ingredients.map { recipeIngredientItem ->
                RecipeDetailsViewState.RecipeIngredientData(
                    title = recipeIngredientItem.name,
                    amount = "${recipeIngredientItem.howMany} ${recipeIngredientItem.howManyUnit}",
                )
            }.toImmutableList(),
            recipeCookingItems = state.cookingItems.map { step ->
                RecipeDetailsViewState.RecipeCookingData(
                    position = "${step.position}.",
                    description = step.description,
                )
            }.toImmutableList(),
            selectedTab = state.selectedTab,
            isBottomButtonVisible = !state.isLoading && error == null,
            fullscreenError = RecipeDetailsViewState.FullscreenErrorViewState(
                isVisible = throwable != null,
                title = errorTextFormatter.getFullscreenErrorTitle(throwable),
                subtitle = errorTextFormatter.getFullscreenErrorSubtitle(throwable),
            ),
        )
    }
}
