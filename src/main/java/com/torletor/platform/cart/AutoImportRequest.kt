/*
 * Wraps an optional receive-method key; pageView is always BASKET and, being outside the
 * constructor, is ignored by the generated equals.
 */
package com.torletor.platform.cart

data class AutoImportRequest(val receiveMethodKey: String?) {
    val pageView: CartPageView = CartPageView.BASKET

    override fun hashCode(): Int =
        pageView.hashCode() * 31 + (receiveMethodKey?.hashCode() ?: 0)

    override fun toString(): String =
        "AutoImportRequest(pageView=$pageView, receiveMethodKey=$receiveMethodKey)"
}
