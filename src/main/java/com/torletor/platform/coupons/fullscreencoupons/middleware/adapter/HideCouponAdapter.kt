/*
 * Completes a successful coupon hide on the full-screen coupons screen. It may first delete a
 * stored promo code, then records one delete-success analytics event tagged by coupon kind, and
 * finally returns the Success hide effect for the HideData it is given.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware.adapter

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsArguments
import com.torletor.platform.coupons.fullscreencoupons.analytics.FullScreenCouponsAnalytics
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.fullscreencoupons.middleware.HideCouponMiddleware
import com.torletor.platform.coupons.repository.ZooPromoCodeRepository
import com.torletor.platform.entity.coupons.Coupon
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.LentaGameOffer
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.entity.coupons.ScratchCard
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.platform.listing.android.ListingErrorTextFormatter

class HideCouponAdapter(
    val analytics: FullScreenCouponsAnalytics,
    val errorTextFormatter: ListingErrorTextFormatter,
    val zooPromoCodeRepository: ZooPromoCodeRepository,
    val arguments: FullScreenCouponsArguments
) {

    /**
     * The steps run in a fixed order: optional deletion, one analytics call chosen by the coupon's
     * runtime type, then Success. An exception at any step ends the call without an effect.
     */
    suspend fun successCase(data: HideCouponMiddleware.HideData): FullScreenCouponsEffect {

        // The delete by uniqueIdentifier runs only when the screen was opened with isFromZooClub
        // set. It runs before the type check, so it has already happened even when no coupon
        // branch matches.
        if (arguments.isFromZooClub) {
            zooPromoCodeRepository.deleteById(data.uniqueIdentifier)
        }

        val coupon: Coupon = data.coupon

        when (coupon) {
            is ReceiptCoupon -> {
                // A null idParam or subtitle on the promo is reported as an empty string.
                val promo = coupon.data.promo
                analytics.appCouponDeleteSuccess(
                    promo.idParam.orEmpty(),
                    promo.subtitle.orEmpty(),
                    CouponType.ReceiptCoupon.Receipt
                )
            }

            is PromoCode -> {
                val promo = coupon.data.promo
                analytics.appCouponDeleteSuccess(
                    promo.idParam.orEmpty(),
                    promo.subtitle.orEmpty(),
                    CouponType.PromoCodes.PartnerPromoCodes
                )
            }

            is ScratchCard -> {
                val promo = coupon.data.promo
                analytics.appCouponDeleteSuccess(
                    promo.idParam.orEmpty(),
                    promo.subtitle.orEmpty(),
                    CouponType.ScratchCards
                )
            }

            is LentaGameOffer -> {
                // The offer's idParam and subtitle are passed straight through, without the
                // empty-string fallback the other branches use.
                val offer = coupon.data.offer
                analytics.appCouponDeleteSuccess(
                    offer.idParam,
                    offer.subtitle,
                    CouponType.ScratchCards
                )
            }

            is Subscription -> {
                // The subscription itself may be null, and then both the id and the subtitle are
                // reported as empty strings.
                val subscription = coupon.data.subscription
                analytics.appCouponDeleteSuccess(
                    subscription?.idParam.orEmpty(),
                    subscription?.subtitle.orEmpty(),
                    CouponType.ScratchCards
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
        return FullScreenCouponsEffect.CouponHide.Success
    }
}
