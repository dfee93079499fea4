package com.torletor.platform.cms.constructor.widgets.coupons.middleware

import com.lansatec.clubs.ClubsCommand
import com.lansatec.clubs.zooallcoupons.ZooAllCouponsArguments
import com.lansatec.clubs.zooallcoupons.ZooAllCouponsDataSourceAnalytics
import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetEffect
import com.torletor.platform.coupons.CouponsCommand
import com.torletor.platform.coupons.allcoupons.AllCouponsScreenArguments
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsArguments
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlowRepository
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class NavigationMiddleware(
    private val startedScreenTransferCouponFlowRepository: StartedScreenTransferCouponFlowRepository,
    private val router: Router
) : Middleware<IntentInternal> {

    /**
     * Only Navigation effects are handled here, each one triggering a router call; every other
     * intent is dropped by the filter.
     */
    override fun invoke(
        intents: Flow<IntentInternal>,
        states: Flow<StateInternal>
    ): Flow<IntentInternal> =
        intents.filterIsInstance<CmsCouponsWidgetEffect.Navigation>().onEach { effect ->
            when (effect) {
                is CmsCouponsWidgetEffect.Navigation.ToCouponDetails -> {
                    // The started screen is stored only for scratch-card coupons, and before
                    // navigation, so it is already saved when the details screen opens.
                    if (effect.couponType is CouponType.ScratchCards) {
                        startedScreenTransferCouponFlowRepository.saveStartedScreen(startedScreen = effect.startedScreen)
                    }
                    router.navigate(
                        CouponsCommand.OpenCouponDetails(
                            FullScreenCouponsArguments(
                                dataSource = effect.sourceScreen,
                                isZooClub = effect.isFromZooClub,
                                uniqueIdentifier = effect.uniqueIdentifier,
                                couponId = effect.couponId,
                                couponTitle = effect.couponTitle,
                                couponType = effect.couponType,
                                cardBarcode = effect.contentGuid,
                                sourceScreenId = effect.selectionId
                            )
                        )
                    )
                }

                is CmsCouponsWidgetEffect.Navigation.ToCouponsList -> {
                    // The zoo-club list always opens with the ZOO analytics source, so
                    // effect.source is ignored on this branch.
                    if (effect.isFromZooClub) {
                        router.navigate(ClubsCommand.CouponsList(ZooAllCouponsArguments(ZooAllCouponsDataSourceAnalytics.ZOO)))
                    } else {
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
