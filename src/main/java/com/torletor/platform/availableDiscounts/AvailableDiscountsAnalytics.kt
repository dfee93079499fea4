/*
 * Declares the analytics events the available-discounts feature reports: coupon requests, promo
 * list views, discount and new-user offer impressions, coupon application results and button
 * presses.
 */
package com.torletor.platform.availableDiscounts

import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource

interface AvailableDiscountsAnalytics {

    fun requestCoupon(
        source: ShowAvailableDiscountsSource,
        status: String,
        cartId: String,
        errorType: String,
        receivingMethod: String,
        buyerId: String
    )

    fun viewPromoList(promoList: List<String>)
    fun discountShow(source: ShowAvailableDiscountsSource, discountId: String?, isActiveDate: Boolean)
    /**
     * All three parameters default to null, so a caller can report just the promocode, just an
     * error with its status code, or nothing.
     */
    fun applyCoupon(promocode: String? = null, error: String? = null, statusCode: String? = null)
    fun newUsersOfferPressed(
        source: ShowAvailableDiscountsSource,
        isEnabledBanner: Boolean
    )
    fun promoListButtonCrossingPressed(source: ShowAvailableDiscountsSource)
    fun newUserOfferShow(source: AvailableDiscountsSource, isNewBannerShown: Boolean)
}
