/*
 * Turns coupon-widget navigation effects into router calls. The middleware has the shape of a
 * function from the intent and state flows to an effect flow. It keeps only the Navigation
 * subtypes of the intents and performs the matching router navigation in onEach as each effect
 * passes. It then passes the stream through emptyFlatMap. The states flow is never read. The only
 * shared state it touches is the started-screen repository, written for scratch-card details.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.middleware

import com.lansatec.clubs.ClubsCommand
import com.lansatec.clubs.zooallcoupons.ZooAllCouponsArguments
import com.lansatec.clubs.zooallcoupons.ZooAllCouponsDataSourceAnalytics
import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetState
import com.torletor.platform.coupons.CouponsCommand
import com.torletor.platform.coupons.allcoupons.AllCouponsScreenArguments
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsArguments
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlowRepository
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Used as a plain function value, so the pipeline calls invoke with both flows.
 */
internal class NavigationMiddleware(
    private val startedScreenTransferCouponFlowRepository: StartedScreenTransferCouponFlowRepository,
    private val router: Router
) : (Flow<CmsCouponsWidgetEffect>, Flow<CmsCouponsWidgetState>) -> Flow<CmsCouponsWidgetEffect> {

    /**
     * Navigation runs only when the returned flow is collected, one effect at a time in arrival
     * order.
     */
    override fun invoke(
        intents: Flow<CmsCouponsWidgetEffect>,
        states: Flow<CmsCouponsWidgetState>
    ): Flow<CmsCouponsWidgetEffect> =
        intents.filterIsInstance<CmsCouponsWidgetEffect.Navigation>().onEach { effect ->
            when (effect) {
                is CmsCouponsWidgetEffect.Navigation.ToCouponDetails -> {
                    // Only scratch cards record the started screen. The save runs before
                    // router.navigate, so the value is already stored when the details command is
                    // issued.
                    if (effect.couponType is CouponType.ScratchCards) {
                        startedScreenTransferCouponFlowRepository.saveStartedScreen(startedScreenTransferCouponFlow = effect.startedScreen)
                    }
                    router.navigate(
                        CouponsCommand.OpenCouponDetails(
                            FullScreenCouponsArguments(
                                sourceScreen = effect.sourceScreen,
                                isFromZooClub = effect.isFromZooClub,
                                uniqueIdentifier = effect.uniqueIdentifier,
                                couponId = effect.couponId,
                                couponTitle = effect.couponTitle,
                                type = effect.couponType,
                                contentGuid = effect.contentGuid,
                                selectionId = effect.selectionId
                            )
                        )
                    )
                }

                is CmsCouponsWidgetEffect.Navigation.ToCouponsList -> {
                    // Zoo club lists always open the clubs list with the fixed ZOO analytics
                    // source and ignore effect.source.
                    if (effect.isFromZooClub) {
                        router.navigate(ClubsCommand.CouponsList(ZooAllCouponsArguments(ZooAllCouponsDataSourceAnalytics.ZOO)))
                    } else {
                        // Other lists open the general screen, passing effect.source and null as
                        // the second argument.
                        router.navigate(
                            command =
                            CouponsCommand.AllCouponsScreen(
                                AllCouponsScreenArguments(effect.source, null)
                            )
                        )
                    }
                }
            }
        }.emptyFlatMap()
}
