/*
 * Holds a promo code with its action id; the conditions and brief terms may be null.
 */
package com.torletor.kmp.cart.domain

data class CartPromoCode(
    val code: String,
    val actionId: String,
    val conditions: String?,
    val briefTerms: String?,
)
