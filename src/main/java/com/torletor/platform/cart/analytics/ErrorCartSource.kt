/*
 * Lists the two cart places an error can be reported from.
 */
package com.torletor.platform.cart.analytics

enum class ErrorCartSource(value: String) {
    CART(value = "cart"),
    FORGOTTEN_ITEMS(value = "forgotten_items"),
}
