/*
 * Translates coupon models into coupon types, and coupon types into analytics add/remove sources;
 * both internal extensions are exposed to Java through the CouponTypeMappersKt facade class.
 */
@file:JvmName("CouponTypeMappersKt")

package com.torletor.platform.coupons.fullscreencoupons

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.entity.coupons.Coupon
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.LentaGameOffer
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.entity.coupons.ScratchCard
import com.torletor.platform.entity.coupons.Subscription

/**
 * Birthday is tested before the broader ReceiptCoupon check, so it keeps its own source; other
 * receipt types report as promo code, and anything unmatched, such as Subscription, also falls
 * back to promo code.
 */
internal fun CouponType.getAnalyticsType(): AddRemoveSource = when (this) {
    is CouponType.ReceiptCoupon.Birthday -> AddRemoveSource.COUPON_TYPE_BIRTHDAY
    is CouponType.ReceiptCoupon -> AddRemoveSource.COUPON_TYPE_PROMOCODE
    is CouponType.ScratchCards -> AddRemoveSource.COUPON_TYPE_SCRATCH_CARD
    is CouponType.LentaGameOffer -> AddRemoveSource.COUPON_TYPE_GAME_OFFER
    else -> AddRemoveSource.COUPON_TYPE_PROMOCODE
}

/**
 * With no else branch, the when must cover every Coupon subtype, so a new subtype fails to compile
 * until it is mapped here; a ReceiptCoupon becomes Birthday or Receipt according to
 * isBirthdayCoupon.
 */
internal fun Coupon.mapToType(): CouponType = when (this) {
    is PromoCode -> CouponType.PromoCodes.PartnerPromoCodes
    is ReceiptCoupon -> if (isBirthdayCoupon) {
        CouponType.ReceiptCoupon.Birthday
    } else {
        CouponType.ReceiptCoupon.Receipt
    }
    is ScratchCard -> CouponType.ScratchCards
    is LentaGameOffer -> CouponType.LentaGameOffer
    is Subscription -> CouponType.Subscription
}
