/*
 * Groups a promo code's name, image, applied flag and both button settings into one value.
 */
package com.torletor.platform.available.discounts.promocode

data class PromoCode(
    val promoCodeName: String,
    val promoCodeImage: Int,
    val isPromoApplied: Boolean,
    val navigationButtonTitle: String,
    val activatePromoButton: ActivatePromoButton,
)
