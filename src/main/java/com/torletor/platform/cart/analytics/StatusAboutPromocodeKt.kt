package com.torletor.platform.cart.analytics

/**
 * Returns "shown" if either value has text. It returns "blank" if one is an empty string, as with
 * ("", null). It returns "empty" when both are null.
 */
fun getStatusAboutPromoCode(promoCode: String? = null, promoText: String? = null): String =
    when {
        promoCode.isNullOrEmpty().not() || promoText.isNullOrEmpty().not() -> "shown"
        promoCode?.isEmpty() == true || promoText?.isEmpty() == true -> "blank"
        else -> "empty"
    }
