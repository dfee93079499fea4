package com.torletor.platform.cart.finish

/**
 * ArrayList is mutable, so equality compares whatever it holds at comparison time.
 */
data class CartShowcaseViewState(val isVisible: Boolean, val cartShowcase: ArrayList<CartGoods>)
