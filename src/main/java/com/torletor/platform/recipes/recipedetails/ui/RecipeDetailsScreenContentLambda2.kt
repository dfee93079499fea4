/*
 * Holds a painter and, when invoked as composable content, draws DrawPlaceHolder with it, without
 * reading the composer or change flags it receives.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

internal class RecipeDetailsScreenContentLambda2(
    val painter: Painter,
    force: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        DrawPlaceHolder(
            painter = painter,
        )
    }
}
