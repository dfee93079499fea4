/*
 * Declares one analytics event for adding a recipe's ingredients to the cart, with a nullable
 * track id and nullable totals.
 */
package com.torletor.platform.recipes.analytics

import java.math.BigDecimal

interface RecipesAnalytics {
    fun recipeAddToCartPressed(
        trackId: String?,
        recipeId: String,
        recipeTitle: String,
        ingredientsQuantity: Int,
        total: BigDecimal?,
        totalDiscounted: BigDecimal?,
        totalDiscount: BigDecimal?
    )
}
