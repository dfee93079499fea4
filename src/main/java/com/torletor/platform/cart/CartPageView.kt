/*
 * Names the two cart pages, each paired with a lowercase string value.
 */
package com.torletor.platform.cart

enum class CartPageView(val value: String) {
    BASKET("basket"),
    CHECKOUT("checkout");
}
