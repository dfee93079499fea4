/*
 * Three flags passed to order lookups; substitutes defaults to false, so callers may leave it out.
 */
package com.torletor.platform.cart

data class OrderReturn(
    val goods: Boolean,
    val goodsItem: Boolean,
    val substitutes: Boolean = false
)
