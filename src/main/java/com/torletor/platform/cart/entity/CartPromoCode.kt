/*
 * Record of a promo code with its action id; conditions and briefTerms are optional.
 */
package com.torletor.platform.cart.entity

data class CartPromoCode(val code: String,
                         val actionId: String,
                         val conditions: String?,
                         val briefTerms: String?)
