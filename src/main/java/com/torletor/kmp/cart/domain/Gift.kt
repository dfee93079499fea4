/*
 * Holds a gift as an immutable value with a numeric promo action id, text and image fields, and
 * two boolean flags; no field is nullable.
 */
package com.torletor.kmp.cart.domain

data class Gift(
    val promoactionId: Int,
    val id: String,
    val freeDelivery: Boolean,
    val showInSmallCart: Boolean,
    val textHead: String,
    val description: String,
    val name: String,
    val slug: String,
    val goodsCategoryId: String,
    val imageUrl: String,
)
