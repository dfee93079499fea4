/*
 * Lists sources of a receiving-method press, each mapped to a lowercase string value.
 */
package com.torletor.platform.cart.analytics

enum class ChooseReceivingMethodPressedSource(val value: String) {
    CART("cart"),
    CART_UNAVAILABILITY_BAR("cart_unavailability_bar"),
}
