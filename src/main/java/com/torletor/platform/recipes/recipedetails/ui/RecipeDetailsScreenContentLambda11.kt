/*
 * Composable content that draws either the recipe details screen or a total-price row from one
 * untyped argument.
 */
package com.torletor.platform.recipes.recipedetails.ui

import androidx.compose.runtime.Composer
import com.torletor.platform.cart.finish.content.RowWithTotalPriceWithoutDiscount
import com.torletor.platform.recipes.recipedetails.RecipeDetailsViewModel

internal class RecipeDetailsScreenContentLambda11(
    force: Int,
    val classId: Int,
    val argument: Any,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // One class serves two call sites; classId selects which content to draw
        when (classId) {
            // The argument must match classId: a RecipeDetailsViewModel for 0 and a String for any
            // other value, or the cast throws ClassCastException.
            0 -> RecipeDetailsScreenContent(argument as RecipeDetailsViewModel)
            else -> RowWithTotalPriceWithoutDiscount(argument as String)
        }
    }
}
