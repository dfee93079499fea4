/*
 * Declares every effect the coupons widget can emit as a sealed hierarchy, so the compiler checks
 * that a when over CmsCouponsWidgetEffect covers all cases. The effects are shared base widget
 * effects, navigation requests, a loaded-data notice, analytics events, coupon activation outcomes
 * and coupon-type selection changes. Only Navigation and Analytics are sealed subtypes. Activation
 * and Selection just group classes that implement the root interface directly.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.coupons.PromoType
import com.torletor.platform.coupons.allcoupons.AllCouponsDataSourceAnalytics
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponDataSourceAnalytics
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlow
import com.torletor.platform.entity.coupons.CouponType

sealed interface CmsCouponsWidgetEffect {
    /**
     * Wraps an effect from the shared CMS widget base so the common effects travel inside this
     * hierarchy without being redeclared.
     */
    data class Base(val effect: BaseCmsWidgetEffect) : CmsCouponsWidgetEffect

    /**
     * Because Navigation is sealed, a handler can match every navigation effect with one branch
     * and still stay exhaustive.
     */
    sealed interface Navigation : CmsCouponsWidgetEffect {
        /**
         * selectionId and couponSubTitle are nullable, so the receiving screen must cope with
         * their absence.
         */
        data class ToCouponDetails(
            val uniqueIdentifier: String,
            val couponId: String,
            val couponTitle: String,
            val couponSubTitle: String?,
            val couponType: CouponType,
            val promoType: PromoType,
            val position: Int,
            val contentGuid: String,
            val selectionId: Int?,
            val sourceScreen: FullScreenCouponDataSourceAnalytics,
            val startedScreen: StartedScreenTransferCouponFlow,
            val isFromZooClub: Boolean,
        ) : Navigation

        data class ToCouponsList(
            val source: AllCouponsDataSourceAnalytics,
            val isFromZooClub: Boolean,
        ) : Navigation
    }

    data class CouponsLoaded(
        val data: CmsConstructorWidget.Coupons,
    ) : CmsCouponsWidgetEffect

    sealed interface Analytics : CmsCouponsWidgetEffect {
        data object CouponsShown : Analytics

        data class CouponsError(
            val error: BaseError,
        ) : Analytics

        data object CouponsAllPressed : Analytics

        data object CouponsSwipe : Analytics

        data class CouponChipPressed(
            val couponType: CouponType,
        ) : Analytics

        data class CouponView(
            val id: String,
            val title: String,
            val position: Int,
            val promoType: PromoType
        ) : Analytics

        data class CouponsPressed(
            val couponId: String,
            val couponTitle: String,
            val position: Int,
            val promoType: PromoType,
        ) : Analytics
    }

    /**
     * Activation is neither sealed nor a CmsCouponsWidgetEffect, so a when cannot match it as a
     * group; each nested class must be matched by name.
     */
    interface Activation {
        data class ActivateCoupon(
            val uniqueIdentifier: String,
            val couponTitle: String,
            val couponIndex: Int
        ) : CmsCouponsWidgetEffect

        data class Activated(
            val uniqueIdentifier: String
        ) : CmsCouponsWidgetEffect

        /**
         * error is nullable, so a handler must also treat a failure that carries no network error.
         */
        data class ActivationFailed(
            val uniqueIdentifier: String,
            val error: BaseNetworkError?
        ) : CmsCouponsWidgetEffect
    }

    /**
     * Works like Activation as a namespace only; both classes implement the root interface
     * directly and carry the coupon type to switch to.
     */
    interface Selection {
        data class ChangeCouponTypeOnScroll(
            val couponType: CouponType
        ) : CmsCouponsWidgetEffect

        data class ChangeCouponTypeOnTab(
            val couponType: CouponType
        ) : CmsCouponsWidgetEffect
    }
}
