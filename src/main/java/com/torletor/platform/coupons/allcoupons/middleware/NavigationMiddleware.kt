/*
 * Turns navigation effects from the all-coupons screen into router calls. For coupon details it
 * first records which screen started the flow (for scratch cards only), then sends a details-click
 * analytics event. The middleware filters the effect flow down to Navigation effects and reads the
 * state once for each effect. It maps every completed effect to Idle. Because it uses mapLatest, a
 * newer navigation effect cancels one still being handled, and the cancelled effect emits no Idle.
 */
package com.torletor.platform.coupons.allcoupons.middleware

import com.torletor.platform.catalog.CatalogNavigationCommand
import com.torletor.platform.catalog.analytics.additional.ScanSource
import com.torletor.platform.coupons.CouponsCommand
import com.torletor.platform.coupons.allcoupons.AllCouponsStore
import com.torletor.platform.coupons.allcoupons.analytics.AllCouponsAnalytics
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponDataSourceAnalytics
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsArguments
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlow
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlowRepository
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

/**
 * Used as a function of the effect flow and the state flow. It returns a flow of effects that the
 * store can feed back in.
 */
internal class NavigationMiddleware(
    private val startedScreenTransferCouponFlow: StartedScreenTransferCouponFlowRepository,
    private val router: Router,
    private val allCouponsAnalytics: AllCouponsAnalytics,
) : (Flow<AllCouponsStore.Effect>, Flow<AllCouponsStore.State>) -> Flow<AllCouponsStore.Effect> {
    /**
     * Any effect that is not a Navigation effect is dropped here and produces no output. Every
     * Navigation branch, including the empty ones, still ends in one Idle emission.
     */
    override fun invoke(
        actions: Flow<AllCouponsStore.Effect>,
        state: Flow<AllCouponsStore.State>,
    ): Flow<AllCouponsStore.Effect> =
        actions
            .filterIsInstance<AllCouponsStore.Effect.Navigation>()
            .mapLatest { action ->
                val accStore = state.first()

                // accStore is the first value that state emits when it is collected for this
                // effect. State changes after that point are not seen by the branch below.
                when (action) {
                    AllCouponsStore.Effect.Navigation.Back -> {
                        router.navigate(CouponsCommand.Back)
                    }

                    AllCouponsStore.Effect.Navigation.ScanBarcode -> {
                        router.navigate(CatalogNavigationCommand.OpenScan(ScanSource.COUPONS))
                    }

                    // This branch makes no router call, but it still yields Idle like the others.
                    AllCouponsStore.Effect.Navigation.OpenContactUs -> {
                    }

                    is AllCouponsStore.Effect.Navigation.GoToCouponDetails -> {
                        // The started screen is saved before the analytics event and the
                        // navigation call, so it is already stored when the details screen opens.
                        if (action.couponType is CouponType.ScratchCards) {
                            startedScreenTransferCouponFlow.saveStartedScreen(StartedScreenTransferCouponFlow.COUPONS)
                        }

                        // This list fixes the order used to compute the analytics position. A
                        // single birthday coupon replaces everything else, so the position is 1
                        // when its identifier matches and 0 otherwise. Otherwise the order is
                        // receipt coupons, non-partner promo codes, game offers, scratch cards,
                        // then partner promo codes. Example: with 2 receipt coupons, the second
                        // non-partner promo code sits at index 3, which gives position 4.
                        val coupons = if (accStore.singleBirthdayCoupon != null) {
                            listOf(accStore.singleBirthdayCoupon)
                        } else {
                            accStore.receiptCoupons + accStore.promoCodes.nonPartnerPromoCodes + accStore.lentaGameOffers +
                                    accStore.scratchCards + accStore.promoCodes.partnerPromoCodes
                        }
                        // 1-based position of the coupon in the displayed order, 0 if not found
                        val position = coupons.indexOfFirst { it.uniqueIdentifier == action.uniqueIdentifier } + 1

                        // Each branch sends its event only if the identifier is found in that
                        // type's own list. When it is not found, no event is sent, but navigation
                        // below still happens.
                        when {
                            // PartnerPromoCodes and NonPartnerPromoCodes are matched with
                            // equality, not with an is check.
                            action.couponType == CouponType.PromoCodes.PartnerPromoCodes -> {
                                accStore.promoCodes.partnerPromoCodes.firstOrNull {
                                    it.uniqueIdentifier == action.uniqueIdentifier
                                }?.let { coupon ->
                                    allCouponsAnalytics.onPromoCodeDetailsClick(
                                        position = position,
                                        bannerId = coupon.promocode.data.promo.idParam,
                                        code = coupon.promocode.data.promo.subtitle,
                                    )
                                }
                            }

                            // This uses the same promo-code event as the partner branch, but
                            // searches only the non-partner list.
                            action.couponType == CouponType.PromoCodes.NonPartnerPromoCodes -> {
                                accStore.promoCodes.nonPartnerPromoCodes.firstOrNull {
                                    it.uniqueIdentifier == action.uniqueIdentifier
                                }?.let { coupon ->
                                    allCouponsAnalytics.onPromoCodeDetailsClick(
                                        position = position,
                                        bannerId = coupon.promocode.data.promo.idParam,
                                        code = coupon.promocode.data.promo.subtitle,
                                    )
                                }
                            }

                            // The scratch-card started screen was already saved above. This branch
                            // only adds the analytics event.
                            action.couponType == CouponType.ScratchCards -> {
                                accStore.scratchCards.firstOrNull {
                                    it.uniqueIdentifier == action.uniqueIdentifier
                                }?.let { coupon ->
                                    allCouponsAnalytics.onScratchCardDetailsClick(
                                        position = position,
                                        bannerId = coupon.scratchcard.data.promo.idParam,
                                        code = coupon.scratchcard.data.promo.subtitle,
                                    )
                                }
                            }

                            // Any ReceiptCoupon subtype matches here. When a single birthday
                            // coupon exists, its event is sent without comparing identifiers, and
                            // its title is used as the code instead of a subtitle.
                            action.couponType is CouponType.ReceiptCoupon -> {
                                if (accStore.singleBirthdayCoupon != null) {
                                    accStore.singleBirthdayCoupon.receipt.let { coupon ->
                                        allCouponsAnalytics.onBirthdayCouponDetailsClick(
                                            position = position,
                                            bannerId = coupon.data.promo.couponCode,
                                            code = coupon.data.promo.title,
                                        )
                                    }
                                } else {
                                    // Without a single birthday coupon, isBirthdayCoupon chooses
                                    // the event. Birthday coupons report couponCode as bannerId,
                                    // while ordinary receipt coupons report idParam.
                                    accStore.receiptCoupons.firstOrNull {
                                        it.uniqueIdentifier == action.uniqueIdentifier
                                    }?.let { receipt ->
                                        if (receipt.receipt.isBirthdayCoupon) {
                                            allCouponsAnalytics.onBirthdayCouponDetailsClick(
                                                position = position,
                                                bannerId = receipt.receipt.data.promo.couponCode,
                                                code = receipt.receipt.data.promo.subtitle,
                                            )
                                        } else {
                                            allCouponsAnalytics.onReceiptCouponDetailsClick(
                                                position = position,
                                                bannerId = receipt.receipt.data.promo.idParam,
                                                code = receipt.receipt.data.promo.subtitle,
                                            )
                                        }
                                    }
                                }
                            }

                            // For game offers, bannerId comes from the offer itself, but the code
                            // comes from the nested offer data's subtitle.
                            action.couponType == CouponType.LentaGameOffer -> {
                                accStore.lentaGameOffers.firstOrNull {
                                    it.uniqueIdentifier == action.uniqueIdentifier
                                }?.let { coupon ->
                                    allCouponsAnalytics.onGameOfferClick(
                                        position = position,
                                        bannerId = coupon.offer.idParam,
                                        code = coupon.offer.data.offer.subtitle,
                                    )
                                }
                            }

                            // Subscriptions send no analytics event but still navigate. Any coupon
                            // type not matched above reaches the else branch and throws. This
                            // happens before router.navigate, so no navigation occurs.
                            action.couponType == CouponType.Subscription -> {
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }

                        // This runs after the analytics step for every coupon type that reaches
                        // it. Most arguments are copied from the action. sourceScreen is always
                        // COUPONS and isFromZooClub is always false.
                        router.navigate(
                            command =
                                CouponsCommand.OpenCouponDetails(
                                    FullScreenCouponsArguments(
                                        sourceScreen = FullScreenCouponDataSourceAnalytics.COUPONS,
                                        isFromZooClub = false,
                                        uniqueIdentifier = action.uniqueIdentifier,
                                        couponId = action.couponId,
                                        couponTitle = action.subTitle,
                                        type = action.couponType,
                                        contentGuid = action.contentGuid,
                                        selectionId = action.selectionId,
                                    ),
                                ),
                        )
                    }
                }
            }.map { AllCouponsStore.Effect.Idle }
}
