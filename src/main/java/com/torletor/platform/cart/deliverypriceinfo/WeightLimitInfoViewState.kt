/*
 * Holds a weight limit block's visibility flag, subtitle and preformatted weight text.
 */
package com.torletor.platform.cart.deliverypriceinfo

data class WeightLimitInfoViewState(
    val isNeedToShow: Boolean,
    val subtitleText: String,
    val formattedWeightText: String
)
