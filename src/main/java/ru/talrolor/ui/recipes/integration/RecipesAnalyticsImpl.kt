/*
 * Reports a press of a recipe's add-to-cart control to the shared CoreAnalytics as one named
 * event. The call's arguments become the event's parameters under fixed snake_case keys.
 */
package ru.talrolor.ui.recipes.integration

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.recipes.analytics.RecipesAnalytics
import java.math.BigDecimal
import javax.inject.Inject

class RecipesAnalyticsImpl @Inject constructor(
    private val analytics: CoreAnalytics
) : RecipesAnalytics {
    override fun recipeAddToCartPressed(
        cartId: String?,
        recipeId: String,
        recipeName: String,
        quantity: Int,
        recipePrice: BigDecimal?,
        recipeFinalPrice: BigDecimal?,
        recipeDiscount: BigDecimal?
    ) {
        analytics.logEvent(EVENT_ADD_TO_CART_CLICK) {
            // The nullable arguments (cartId and the three prices) go into the map as null values
            // rather than being dropped, because mapOf does no filtering.
            putAll(
                mapOf(
                    "cart_id" to cartId,
                    "recipe_id" to recipeId,
                    "recipe_name" to recipeName,
                    "quantity" to quantity,
                    "recipe_price" to recipePrice,
                    "recipe_final_price" to recipeFinalPrice,
                    "recipe_discount" to recipeDiscount
                )
            )
        }
    }

    private companion object {
        /**
         * This is the event name sent on each call, so changing it changes what analytics
         * receives.
         */
        const val EVENT_ADD_TO_CART_CLICK = "recipe_add_to_cart_pressed"
    }
}
