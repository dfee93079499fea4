/*
 * Result record of adding a promo code; both fields may be null.
 */
package com.torletor.platform.cart.entity

data class CartPromoCodeAdd(val code: String?,
                            val message: String?)
