/*
 * Turns coupon activation requests from the widget's effect stream into result effects. For each
 * ActivateCoupon effect, invoke reads a snapshot of the current state and finds the receipt coupon
 * whose coupon code matches. It logs a start analytics event, then activateCoupon calls the
 * repository. activateCoupon maps a confirmed success to Activated and every other outcome through
 * the adapter's errorCase. The adapter supplies the analytics, the screen context and the error
 * mapping.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.middleware

import com.lansatec.core.error.errors.ApiErrorNew
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetState
import com.torletor.platform.cms.constructor.widgets.coupons.analytics.couponsSource
import com.torletor.platform.cms.constructor.widgets.coupons.middleware.adapter.ActivateCouponAdapter
import com.torletor.platform.coupons.repository.ReceiptCouponActivationRepository
import com.torletor.platform.entity.coupons.CouponWrappers
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class ActivateReceiptCouponMiddleware(
    private val adapter: ActivateCouponAdapter,
    private val activationRepository: ReceiptCouponActivationRepository
) : (Flow<CmsCouponsWidgetEffect>, Flow<CmsCouponsWidgetState>) -> Flow<CmsCouponsWidgetEffect> {

    private suspend fun activateCoupon(
        coupon: CouponWrappers.Receipt,
        couponIndex: Int
    ): CmsCouponsWidgetEffect {
        val result = activationRepository.activate(coupon)
        return when (result) {
            is NetworkResult.Success -> {
                // A Success carries a Boolean, and only true counts as a confirmed activation.
                return if (result.data) {
                    coupon.let {
                        adapter.analytics.couponActivationSuccess(
                            source = adapter.screenContextProvider.current.couponsSource(),
                            promoId = it.receipt.data.promo.idParam ?: "",
                            promoTitle = it.receipt.data.promo.subtitle ?: "",
                            promoPosition = couponIndex

                        )
                    }
                    // The emitted code is the same key the lookup in invoke matches on, so a later
                    // effect can refer back to this coupon.
                    CmsCouponsWidgetEffect.Activation.Activated(coupon.receipt.data.promo.couponCode)
                } else {
                    // Activation was not confirmed by the server: report it as a generic API error
                    val error = ApiErrorNew("9999")
                    adapter.errorCase(coupon, couponIndex, error)
                }
            }
            is NetworkResult.Error -> adapter.errorCase(coupon, couponIndex, result.error)
        }
    }

    override fun invoke(
        effects: Flow<CmsCouponsWidgetEffect>,
        states: Flow<CmsCouponsWidgetState>
    ): Flow<CmsCouponsWidgetEffect> =
        effects.filter { effect ->
            effect is CmsCouponsWidgetEffect.Activation.ActivateCoupon
        }.map { effect ->
            val storeState = states.first()
            // This is null when the phase holds no content, which ends in ActivationFailed below.
            val couponsState = storeState.base.phase.getContentOrNull()?.coupons

            val couponToActivate = couponsState?.receiptCoupons?.find { coupon ->
                effect is CmsCouponsWidgetEffect.Activation.ActivateCoupon &&
                    effect.uniqueIdentifier == coupon.receipt.data.promo.couponCode
            }

            if (couponToActivate == null) {
                // An unknown coupon fails with no analytics event and no network call.
                CmsCouponsWidgetEffect.Activation.ActivationFailed("", null)
            } else {
                val couponIndex = if (effect is CmsCouponsWidgetEffect.Activation.ActivateCoupon) {
                    effect.couponIndex
                } else {
                    -1
                }
                // This start event fires before the network call, so it is logged even when
                // activation later fails.
                adapter.analytics.couponActivate(
                    source = adapter.screenContextProvider.current.couponsSource(),
                    promoId = couponToActivate.coupon.idParam,
                    promoTitle = couponToActivate.coupon.subTitle,
                    promoPosition = couponIndex
                )
                activateCoupon(couponToActivate, couponIndex)
            }
        }
}
