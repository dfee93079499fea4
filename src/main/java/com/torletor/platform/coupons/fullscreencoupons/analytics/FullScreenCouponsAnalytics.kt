/*
 * Declares the analytics events of the full-screen coupon screens. They cover opening the coupon,
 * scratch card, game offer, partner discount and subscription pages, copying a code, deleting and
 * activating coupons, button presses, adding goods to the cart, and similar-goods taps. Every
 * method returns Unit, so callers get nothing back, and an implementation decides how each event
 * is sent.
 */
package com.torletor.platform.coupons.fullscreencoupons.analytics

import com.torletor.platform.coupons.PromoType
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponDataSourceAnalytics
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.Subscription
import java.math.BigDecimal

interface FullScreenCouponsAnalytics {
    /**
     * Each page-open event takes its source as a FullScreenCouponDataSourceAnalytics, plus an id
     * and a name that may be null.
     */
    fun appCouponPage(couponVia: FullScreenCouponDataSourceAnalytics, isBirthday: Boolean, couponSku: String?, couponName: String?)
    fun appScratchCardsPage(scratchcardVia: FullScreenCouponDataSourceAnalytics, scratchcardId: String?, scratchcardName: String?)
    fun appLentaGameOffersPage(gameOfferVia: FullScreenCouponDataSourceAnalytics, gameOfferId: String?, gameOfferName: String?)
    fun appPartnerDiscountsPage(discountVia: FullScreenCouponDataSourceAnalytics, discountId: String?, discountName: String?)
    fun copyCode(couponId: String, promoCode: String, couponType: CouponType?)
    fun appCouponDelete(couponId: String, promoCode: String, couponType: CouponType?)
    /**
     * The delete confirmation events take the coupon name, while the delete request, success and
     * copy events take the promo code.
     */
    fun appCouponDeleteNo(couponsId: String, couponsName: String, type: CouponType?)
    fun appCouponDeleteYes(couponsId: String, couponsName: String, type: CouponType?)
    fun appCouponDeleteSuccess(couponId: String, promoCode: String, couponType: CouponType?)
    /**
     * statusCode is required here while errorText may be null; activation errors likewise require
     * error but not errorMsg.
     */
    fun appCouponDeleteError(id: String, description: String, type: CouponType?, statusCode: String, errorText: String?)
    fun appCouponActivate(couponId: String?, couponName: String?)
    fun appCouponActivateSuccess(couponId: String?, couponName: String?)
    fun appCouponActivateError(couponId: String?, couponName: String?, error: String, errorMsg: String?)
    fun buttonPressed(couponId: String, promoCode: String, promoType: PromoType, type: PromoCode.Data.Promo.DisplayType?)
    /**
     * Only priceOld may be null; the SKU and the new price are required.
     */
    fun fdAddToCart(skuId: String, skuName: String, priceNew: BigDecimal, priceOld: BigDecimal?)
    fun fdSimilarPressed(goodsId: String)

    /**
     * Every argument is nullable, so a page open can be reported without a status or section.
     */
    fun appSubscriptionsPage(status: Subscription.Data.Subscription.Status?, isActive: Boolean?, isAvailable: Boolean?, screenName: String?, section: String?)
    fun subscriptionSitePressed(subscriptionId: String?, subscriptionName: String?)
    fun appSubscriptionClose(planId: String?, planName: String?)
    fun giveCouponButtonPressed(couponId: String?, couponName: String?)
}
