/*
 * Reloads every cached coupon list from the local database repositories when the screen resumes or
 * an activation succeeds, and turns the results into Coupons effects. The class is itself a
 * function of the effect flow and the state flow, but it reads only the effect flow. Each
 * qualifying trigger after the first starts one reload unless a scratch card scan is recorded at
 * that moment. transformLatest cancels an unfinished reload when a newer trigger arrives, and each
 * finished reload emits five effects in a fixed order.
 */
package com.torletor.platform.coupons.allcoupons.middleware

import com.torletor.platform.coupons.allcoupons.AllCouponsStore
import com.torletor.platform.coupons.allcoupons.PromoCodesWrapper
import com.torletor.platform.coupons.repository.LentaGameOffersDatabaseRepository
import com.torletor.platform.coupons.repository.PromoCodeDatabaseRepository
import com.torletor.platform.coupons.repository.ReceiptCouponDatabaseRepository
import com.torletor.platform.coupons.repository.ScratchCardDatabaseRepository
import com.torletor.platform.coupons.repository.ScratchCardScanRepository
import com.torletor.platform.entity.coupons.CouponWrappers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * Four repositories supply coupon lists; scratchCardScanRepository only answers whether a scratch
 * card was scanned.
 */
class GetCacheCouponsMiddleware(
    private val receiptCouponDatabaseRepository: ReceiptCouponDatabaseRepository,
    private val lentaGameOffersDatabaseRepository: LentaGameOffersDatabaseRepository,
    private val scratchCardDatabaseRepository: ScratchCardDatabaseRepository,
    private val promoCodeDatabaseRepository: PromoCodeDatabaseRepository,
    private val scratchCardScanRepository: ScratchCardScanRepository,
) : (Flow<AllCouponsStore.Effect>, Flow<AllCouponsStore.State>) -> Flow<AllCouponsStore.Effect.Coupons> {

    /**
     * drop(1) skips the first qualifying effect, so OnResume, ActivationSuccess, OnResume triggers
     * reloads only for the second and third. The scan check runs again for each trigger.
     */
    override fun invoke(
        action: Flow<AllCouponsStore.Effect>,
        wish: Flow<AllCouponsStore.State>
    ): Flow<AllCouponsStore.Effect.Coupons> =
        action
            .filter { it is AllCouponsStore.Effect.Lifecycle.OnResume || it is AllCouponsStore.Effect.Coupons.ActivationSuccess }
            .drop(1)
            .filter { !scratchCardScanRepository.scratchCardWasScanned() }
            .transformLatest {
                // A null from getAll becomes an empty list, so the matching Changed effect is
                // still emitted. sortedByDescending is stable and puts true before false, so
                // birthday coupons come first and the rest keep repository order.
                val receipts = receiptCouponDatabaseRepository.getAll()
                    ?.map { coupon ->
                        CouponWrappers.Receipt(receipt = coupon, false)
                    }
                    ?.sortedByDescending { coupon ->
                        coupon.receipt.isBirthdayCoupon
                    }
                    ?: emptyList()
                // Game offers and scratch cards are wrapped one-to-one and keep repository order.
                val lentaGameOffers = lentaGameOffersDatabaseRepository.getAll()
                    ?.map { coupon ->
                        CouponWrappers.LentaGameOffer(offer = coupon)
                    }
                    ?: emptyList()
                val scratchCards = scratchCardDatabaseRepository.getAll()
                    ?.map { coupon ->
                        CouponWrappers.Scratchcard(scratchcard = coupon)
                    }
                    ?: emptyList()
                val promoCodes = promoCodeDatabaseRepository.getAll()
                    ?.map { coupon ->
                        CouponWrappers.Promocode(promocode = coupon)
                    }
                    ?: emptyList()
                // partition keeps relative order: partner promos A, C and regular promo B give
                // partner [A, C] and others [B], passed to PromoCodesWrapper in that order.
                val (partner, others) = promoCodes.partition { coupon ->
                    coupon.promocode.data.promo.isPartner
                }

                // RecalculateSelectedType is emitted after all four lists. required is true
                // only for OnResume and false for ActivationSuccess.
                emitAll(
                    flowOf(
                        AllCouponsStore.Effect.Coupons.OnReceiptCouponChanged(receiptCoupons = receipts),
                        AllCouponsStore.Effect.Coupons.OnLentaGameOffersChanged(lentaGameOffers = lentaGameOffers),
                        AllCouponsStore.Effect.Coupons.OnScratchCardsChanged(scratchCards = scratchCards),
                        AllCouponsStore.Effect.Coupons.OnPromocodesChanged(promoCodes = PromoCodesWrapper(partner, others)),
                        AllCouponsStore.Effect.Coupons.RecalculateSelectedType(required = it == AllCouponsStore.Effect.Lifecycle.OnResume),
                    )
                )
            }

}
