/*
 * Sends a tab-click analytics event for each coupon-type selection effect and emits Idle in its
 * place, so every selection produces exactly one Idle. The state flow is accepted but never read.
 */
package com.torletor.platform.coupons.allcoupons.middleware

import com.torletor.platform.coupons.allcoupons.AllCouponsStore
import com.torletor.platform.coupons.allcoupons.analytics.AllCouponsAnalytics
import com.torletor.platform.entity.coupons.CouponType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class ChipsAnalyticsMiddleware(
    private val analytics: AllCouponsAnalytics
) : (
    Flow<AllCouponsStore.Effect>,
    Flow<AllCouponsStore.State>
) -> Flow<AllCouponsStore.Effect> {

    override fun invoke(
        actions: Flow<AllCouponsStore.Effect>,
        state: Flow<AllCouponsStore.State>
    ): Flow<AllCouponsStore.Effect> {
        // Only OnCouponTypeSelect passes this filter; every other effect is dropped and yields no
        // output at all.
        return actions
            .filterIsInstance<AllCouponsStore.Effect.Coupons.OnCouponTypeSelect>()
            .onEach { select ->
                when(select.selectedCouponType) {
                    is CouponType.PromoCodes -> analytics.onPromoCodesTabClick()
                    is CouponType.ReceiptCoupon -> analytics.onCouponTabClick()
                    CouponType.ScratchCards -> analytics.onScratchCardTabClick()
                    CouponType.LentaGameOffer -> analytics.onGameOfferTabClick()
                    // Subscription and a null selection log no event but still map to Idle.
                    CouponType.Subscription, null -> Unit
                }
            }
            .map { AllCouponsStore.Effect.Idle }
    }
}
