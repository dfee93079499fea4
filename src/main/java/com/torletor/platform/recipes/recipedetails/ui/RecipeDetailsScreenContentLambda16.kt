/*
 * Callback that writes each reported rectangle into a nullable state; it only ever writes non-null
 * values.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect

internal class RecipeDetailsScreenContentLambda16(
    private val state: MutableState<Rect?>,
) : Function1<Rect, Unit> {
    override fun invoke(rect: Rect) {
        state.value = rect
    }
}
