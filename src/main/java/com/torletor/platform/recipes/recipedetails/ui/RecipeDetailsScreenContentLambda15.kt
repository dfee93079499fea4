/*
 * Callback that writes each reported float into a mutable state, so composables reading that state
 * recompose.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.runtime.MutableState

internal class RecipeDetailsScreenContentLambda15(
    private val state: MutableState<Float>,
) : Function1<Float, Unit> {
    override fun invoke(value: Float) {
        state.value = value
    }
}
