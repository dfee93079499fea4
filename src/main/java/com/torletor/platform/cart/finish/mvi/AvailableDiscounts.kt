/*
 * Bundles a show flag, offer-discount state, optional coupon override data and the title and
 * subtitle texts.
 */
package com.torletor.platform.cart.finish.mvi

import com.torletor.platform.entity.toggles.NewPromoOverrideData

data class AvailableDiscounts(
    val isShowAvailableDiscountsInfo: Boolean,
    val newOfferDiscountsState: NewOfferDiscountsState,
    val couponDiscountInfo: NewPromoOverrideData?,
    val title: String,
    val subTitle: String,

    )
