/*
 * Pairs a level's cart price text and its composable colors with the composable formatted delivery
 * price text.
 */
package com.torletor.platform.cart.deliverypriceinfo

data class DeliveryPriceLevelViewState(
    val cartPriceBlock: CartPriceBlock,
    val deliveryPriceFormattedText: DeliveryPriceFormattedText
) {
    data class CartPriceBlock(
        val text: String,
        val contentColor: DeliveryPriceContentColor,
        val backgroundColor: DeliveryPriceBackgroundColor,
    )
}
