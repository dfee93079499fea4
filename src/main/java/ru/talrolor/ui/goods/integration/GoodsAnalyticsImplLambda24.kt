/*
 * Adds subscription pricing details for an item to the event parameter map.
 */
package ru.talrolor.ui.goods.integration

import java.util.HashMap

internal class GoodsAnalyticsImplLambda24(
    private val itemId: String,
    private val button: String,
    private val priceSubscription: String,
    private val priceLoyaltyCard: String,
    private val priceRegular: String,
    private val saving: String,
    private val hasSubscription: Boolean,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        p1.apply {
            // source is fixed to product_page rather than captured, the prices and saving are sent
            // as the strings given, and has_subscription stays a Boolean, and existing keys with
            // these names are overwritten.
            putAll(mapOf(
                "source" to "product_page",
                "item_id" to itemId,
                "has_subscription" to hasSubscription,
                "button" to button,
                "price_subscription" to priceSubscription,
                "price_loyalty_card" to priceLoyaltyCard,
                "price_regular" to priceRegular,
                "saving" to saving,
            ))
        }
    }
}
