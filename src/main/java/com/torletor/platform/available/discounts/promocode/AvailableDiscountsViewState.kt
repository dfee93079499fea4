/*
 * Bundles the flags, texts, Int image values, promo code and click effects that together make up
 * one state of the available-discounts view.
 */
package com.torletor.platform.available.discounts.promocode

import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsEffect
import kotlinx.collections.immutable.ImmutableList

/**
 * As a data class, copy() changes single fields and equals compares all fifteen, including the
 * ImmutableList of navigation effects.
 */
data class AvailableDiscountsViewState(
    val isActivatePromocodeLoading: Boolean,
    val isFreeDeliveryCouponVisible: Boolean,
    val freeDeliveryCouponSubtitle: String,
    val isDiscountCouponVisible: Boolean,
    val isDiscountCouponBtnEnabled: Boolean,
    val buttonClickEffect: AvailableDiscountsEffect,
    val discountCouponBtnText: String,
    val discountCouponTitle: String,
    val discountCouponSubtitle: String,
    val isShowButtonCoupon: Boolean,
    val promoCode: PromoCode,
    val navigationBtnClickEffect: ImmutableList<AvailableDiscountsEffect>,
    val imageResFreeDelivery: Int,
    val imageResDiscount: Int,
    val isShowNewOffer: Boolean
)
