/*
 * Holds a title offset and a click callback and, when invoked as composable content, draws
 * TitleRow with both.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.runtime.Composer

internal class RecipeDetailsScreenContentLambda1(
    val titleOffset: Float,
    force: Int,
    val onClick: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        TitleRow(
            titleOffset,
            onClick
        )
    }
}
