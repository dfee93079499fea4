package com.torletor.platform.forgottenitems

/**
 * Every event carries checkoutId; price and quantity arrive as already formatted strings, not
 * numbers.
 */
interface ForgottenItemsAnalytics {
    fun viewForgottenItems(checkoutId: String, source: String)

    fun viewItem(
        checkoutId: String,
        sku: String,
        name: String,
        brand: String,
        category: String,
        price: String,
        quantity: String,
    )

    fun forgottenItemsPressed(checkoutId: String, type: ForgottenItemsButtonType)

    fun forgottenItemsClosed(checkoutId: String)

    fun errorCart(checkoutId: String, code: String, text: String)

    fun errorForgottenItems(checkoutId: String, code: String, text: String, source: String)
}
