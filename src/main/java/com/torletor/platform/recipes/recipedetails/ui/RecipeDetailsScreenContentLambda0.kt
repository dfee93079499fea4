/*
 * Wraps a click callback as a no-argument function and forwards each call to it.
 */
package com.torletor.platform.recipes.recipedetails.ui

internal class RecipeDetailsScreenContentLambda0(
    val onClick: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onClick()
    }
}
