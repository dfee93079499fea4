package com.torletor.platform.recipes.analytics

import java.math.BigDecimal

/**
 * Reports an add-to-cart press for one recipe good, with its quantity and prices.
 */
interface RecipesAnalytics {
    fun recipeAddToCartPressed(
        recipeId: String,
        recipeName: String,
        goodId: String,
        quantity: Int,
        price: BigDecimal,
        discountPrice: BigDecimal,
        totalPrice: BigDecimal
    )
}
