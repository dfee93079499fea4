/*
 * Handles navigation effects by driving the router. Opening a coupon's details records a press in
 * analytics and then routes to the full-screen coupon view, while Back sends the clubs back
 * command. Every handled effect ends in an empty flow, so nothing is emitted, and the state flow
 * is not read.
 */
package com.lansatec.clubs.zooallcoupons.mvi.middleware

import com.lansatec.clubs.ClubsCommand
import com.lansatec.clubs.zooallcoupons.mvi.ZooAllCouponsEffect
import com.lansatec.clubs.zooallcoupons.mvi.analytics.ZooAllCouponsAnalytics
import com.torletor.platform.coupons.CouponsCommand
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponDataSourceAnalytics
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsArguments
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class ZooAllCouponsNavigationMiddleware(
    private val router: Router,
    private val analytics: ZooAllCouponsAnalytics
) : (Flow<ZooAllCouponsEffect>, Flow<*>) -> Flow<ZooAllCouponsEffect> {
    override fun invoke(
        effects: Flow<ZooAllCouponsEffect>,
        state: Flow<*>
    ): Flow<ZooAllCouponsEffect> {
        return effects
            .filterIsInstance<ZooAllCouponsEffect.Navigation>()
            .flatMapLatest { effect ->
                when (effect) {
                    is ZooAllCouponsEffect.Navigation.OpenCouponDetails -> {
                        // Analytics is called first, so the press is recorded before the route
                        // changes.
                        analytics.couponPressed(
                            effect.couponIndex,
                            effect.id,
                            effect.couponTitle
                        )

                        // Arguments are positional: the ZOO_COUPONS source, a true flag, the
                        // effect's unique identifier, id and title, the partner promo-code type, a
                        // null slot, then the content guid; reordering them would mismatch the
                        // constructor's parameters.
                        val arguments = FullScreenCouponsArguments(
                            FullScreenCouponDataSourceAnalytics.ZOO_COUPONS,
                            true,
                            effect.uniqueIdentifier,
                            effect.id,
                            effect.couponTitle,
                            CouponType.PromoCodes.PartnerPromoCodes,
                            null,
                            effect.contentGuid,
                        )

                        router.navigate(
                            command = CouponsCommand.OpenCouponDetails(arguments)
                        )
                    }
                    ZooAllCouponsEffect.Navigation.Back -> {
                        router.navigate(command = ClubsCommand.NavigateBack)
                    }
                }
                // Shared tail for both branches, after the router call has run.
                emptyFlow()
            }
    }
}
