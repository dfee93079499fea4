/*
 * Turns each scratch-card barcode effect into a server lookup and reacts to the outcome. On
 * success it stores the card, records the scan, maps the scan's source screen to a coupon-flow
 * start screen, saves that screen and navigates to the card's coupon details. On failure it emits
 * an error effect back into the effect stream. The success branch emits nothing, so its only
 * output is navigation and repository writes.
 */
package com.torletor.platform.catalog.scan.mvi.middleware

import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState
import com.torletor.platform.coupons.CouponsCommand
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponDataSourceAnalytics
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsArguments
import com.torletor.platform.coupons.repository.CouponsRepository
import com.torletor.platform.coupons.repository.ScratchCardDatabaseRepository
import com.torletor.platform.coupons.repository.ScratchCardScanRepository
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlow
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlowRepository
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.navigation.Router
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Middleware that takes the effect and state streams and returns the effects it produces.
 */
class ScratchCardBarcodeMiddleware(
    private val couponsRepository: CouponsRepository,
    private val scratchCardDatabaseRepository: ScratchCardDatabaseRepository,
    private val scratchCardScanRepository: ScratchCardScanRepository,
    private val startedScreenTransferCouponFlow: StartedScreenTransferCouponFlowRepository,
    private val router: Router
) : (Flow<ScanEffect>, Flow<ScanState>) -> Flow<ScanEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(actions: Flow<ScanEffect>, states: Flow<ScanState>): Flow<ScanEffect> {
        // Only ScratchCardBarcode effects pass the filter. flatMapLatest cancels an unfinished
        // lookup when a newer barcode arrives, so only the latest scan can navigate. For each
        // barcode the current state is read once with first(). A null scanSource makes
        // requireNotNull throw IllegalArgumentException, which ends the returned flow.
        return actions
            .filterIsInstance<ScanEffect.ScratchCardBarcode>()
            .flatMapLatest { effect ->
                val scanSource = requireNotNull(states.first().scanSource) {
                    "Source cannot be null in this case"
                }

                // The network call runs lazily inside this cold flow, so it starts only when
                // flatMapLatest collects it.
                flow {
                    when (val result = couponsRepository.scanScratchCard(effect.barcode)) {
                        is NetworkResult.Success -> {
                            val card = result.data
                            // The card is saved before the scan is reported as successful, so the
                            // stored card already exists when that signal is recorded.
                            scratchCardDatabaseRepository.save(card)
                            scratchCardScanRepository.scratchCardScannedSuccess()
                            // This when is an expression with no else branch, so every ScanSource
                            // value must be mapped here. Some sources share a target: COUPONS_TAB
                            // and COUPONS both give COUPONS, and CATALOG_PRODUCTS_LIST and LISTING
                            // both give CATALOG_LISTING.
                            val startScreen = when (scanSource) {
                                ScanSource.CATALOG_LEVEL_1 -> StartedScreenTransferCouponFlow.CATALOG_LEVEL_1
                                ScanSource.CATALOG_LEVEL_2 -> StartedScreenTransferCouponFlow.CATALOG_LEVEL_2
                                ScanSource.CATALOG_PRODUCTS_LIST -> StartedScreenTransferCouponFlow.CATALOG_LISTING
                                ScanSource.MAIN_PAGE -> StartedScreenTransferCouponFlow.MAIN_PAGE
                                ScanSource.COUPONS_TAB -> StartedScreenTransferCouponFlow.COUPONS
                                ScanSource.SUBSCRIPTIONS_LIST -> StartedScreenTransferCouponFlow.SUBSCRIPTIONS
                                ScanSource.SUBSCRIPTIONS_DETAILS -> StartedScreenTransferCouponFlow.SUBSCRIPTION_DETAILS
                                ScanSource.COUPONS -> StartedScreenTransferCouponFlow.COUPONS
                                ScanSource.LISTING -> StartedScreenTransferCouponFlow.CATALOG_LISTING
                                ScanSource.SUBSCRIPTIONS -> StartedScreenTransferCouponFlow.SUBSCRIPTIONS
                                ScanSource.SUBSCRIPTION_DETAILS -> StartedScreenTransferCouponFlow.SUBSCRIPTION_DETAILS
                            }
                            // The start screen is stored before router.navigate runs.
                            startedScreenTransferCouponFlow.saveStartedScreen(startScreen)
                            // ReplaceCouponDetails opens the details for the scanned card. The
                            // source is always SCANNER and the type always ScratchCards. The
                            // coupon id and title come from card.data.promo. For example, a card
                            // whose promo has idParam 42 opens coupon 42 under that card's
                            // uniqueIdentifier and contentGuid.
                            router.navigate(
                                CouponsCommand.ReplaceCouponDetails(
                                    FullScreenCouponsArguments(
                                        sourceScreen = FullScreenCouponDataSourceAnalytics.SCANNER,
                                        isFromZooClub = false,
                                        uniqueIdentifier = card.uniqueIdentifier,
                                        couponId = card.data.promo.idParam,
                                        couponTitle = card.data.promo.title,
                                        type = CouponType.ScratchCards,
                                        contentGuid = card.contentGuid
                                    )
                                )
                            )
                        }
                        is NetworkResult.Error -> emit(ScanEffect.ErrorHandle.Error(result.error))
                    }
                }
            }
    }
}
