/*
 * Holds a picker info block's visibility flag, subtitle and preformatted price text.
 */
package com.torletor.platform.cart.deliverypriceinfo

data class PickerInfoViewState(
    val isNeedToShow: Boolean,
    val subtitleText: String,
    val formattedPriceText: String
)
