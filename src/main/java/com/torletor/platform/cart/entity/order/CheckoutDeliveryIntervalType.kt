/*
 * Two interval choice modes, auto and user selected, each with a string key.
 */
package com.torletor.platform.cart.entity.order

enum class CheckoutDeliveryIntervalType(val key: String) {
    AUTO("auto"),
    USER_SELECTED("user_selected")
}
