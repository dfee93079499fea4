/*
 * Defines the effects the cart recommendations widget emits, all of them analytics: a shown event,
 * a load error with its type and message, and three steps on visible items, namely add, send and
 * clear. Being sealed, the hierarchy lets a `when` over effects be checked for completeness.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations

sealed interface CartRecommendationsSpecificEffect {
    sealed interface Analytics : CartRecommendationsSpecificEffect {
        data class Shown(
            val recommendationId: String?,
        ) : Analytics

        data class LoadError(
            val errorType: String,
            val message: String?,
            val recommendationId: String?,
        ) : Analytics

        /**
         * Equality is still the generated one over both properties, so the hand-written hashCode
         * stays consistent with equals.
         */
        data class AddVisibleItems(
            val items: List<Pair<String, CartRecommendationsVisibleAnalytics>>,
            val isCartEmpty: Boolean,
        ) : Analytics {
            // Hash and text list isCartEmpty before items.
            override fun hashCode(): Int = isCartEmpty.hashCode() * 31 + items.hashCode()

            override fun toString(): String = "AddVisibleItems(isCartEmpty=$isCartEmpty, items=$items)"
        }

        data object SendVisibleItems : Analytics
        data object ClearVisibleItems : Analytics

    }
}
