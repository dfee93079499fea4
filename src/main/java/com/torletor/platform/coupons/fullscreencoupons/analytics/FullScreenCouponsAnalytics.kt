package com.torletor.platform.coupons.fullscreencoupons.analytics

import com.torletor.platform.coupons.PromoType
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponDataSourceAnalytics
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.Subscription
import java.math.BigDecimal

/**
 * Event hooks for the full-screen coupon screens. Every id, code and name is a non-null String.
 */
interface FullScreenCouponsAnalytics {
    /**
     * Only the coupon page event carries isFirstPage.
     */
    fun appCouponPage(dataSource: FullScreenCouponDataSourceAnalytics, isFirstPage: Boolean, screenName: String, section: String)
    fun appScratchCardsPage(dataSource: FullScreenCouponDataSourceAnalytics, screenName: String, section: String)
    fun appLentaGameOffersPage(dataSource: FullScreenCouponDataSourceAnalytics, screenName: String, section: String)
    fun appPartnerDiscountsPage(dataSource: FullScreenCouponDataSourceAnalytics, screenName: String, section: String)
    fun copyCode(couponId: String, promoCode: String, couponType: CouponType)
    fun appCouponDelete(couponId: String, promoCode: String, couponType: CouponType)
    fun appCouponDeleteNo(couponId: String, promoCode: String, couponType: CouponType)
    fun appCouponDeleteYes(couponId: String, promoCode: String, couponType: CouponType)
    fun appCouponDeleteSuccess(couponId: String, promoCode: String, couponType: CouponType)
    /**
     * errorCode and errorMessage are non-null, so a failure without them still needs some String.
     */
    fun appCouponDeleteError(couponId: String, promoCode: String, couponType: CouponType, errorCode: String, errorMessage: String)
    fun appCouponActivate(couponId: String, couponName: String)
    fun appCouponActivateSuccess(couponId: String, couponName: String)
    fun appCouponActivateError(couponId: String, couponName: String, error: String, errorMsg: String)
    fun buttonPressed(couponId: String, promoCode: String, promoType: PromoType, type: PromoCode.Data.Promo.DisplayType)
    /**
     * price is a BigDecimal so amounts stay exact. quantity may be null.
     */
    fun fdAddToCart(couponId: String, goodsId: String, price: BigDecimal, quantity: BigDecimal?)
    fun fdSimilarPressed(goodsId: String)

    /**
     * Unlike status, isActive and isAvailable may be null.
     */
    fun appSubscriptionsPage(status: Subscription.Data.Subscription.Status, isActive: Boolean?, isAvailable: Boolean?, screenName: String, section: String)
    fun subscriptionSitePressed(subscriptionId: String, subscriptionName: String)
    fun appSubscriptionClose(subscriptionId: String, subscriptionName: String)
    fun giveCouponButtonPressed(couponId: String, promoCode: String)
}
