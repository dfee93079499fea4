/*
 * Parcelable carrier of the recipe id, name and good ids for the fragment's arguments bundle.
 */
package com.torletor.platform.recipes.recipeingredients

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecipeIngredientsParcelable(
    val recipeId: String,
    val recipeName: String,
    val goodIds: List<String>,
) : Parcelable
