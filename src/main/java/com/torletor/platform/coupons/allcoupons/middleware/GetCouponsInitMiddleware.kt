/*
 * Handles each GetCoupons effect by loading coupons from the network, storing every category in
 * its local database repository, and reading them back to build the screen's data. The middleware
 * only uses the action flow and ignores the state flow. flatMapLatest cancels an unfinished load
 * when a newer GetCoupons arrives. The response must be saved before fetchCoupons runs, because
 * the emitted lists come from the databases, not straight from the response. On a network error it
 * reports analytics and emits an Error effect carrying that error.
 */
package com.torletor.platform.coupons.allcoupons.middleware

import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.torletor.platform.coupons.allcoupons.AllCouponsPreselectedType
import com.torletor.platform.coupons.allcoupons.AllCouponsScreenArguments
import com.torletor.platform.coupons.allcoupons.AllCouponsStore.Effect
import com.torletor.platform.coupons.allcoupons.PromoCodesWrapper
import com.torletor.platform.coupons.allcoupons.analytics.AllCouponsAnalytics
import com.torletor.platform.coupons.repository.CouponsRepository
import com.torletor.platform.coupons.repository.LentaGameOffersDatabaseRepository
import com.torletor.platform.coupons.repository.PromoCodeDatabaseRepository
import com.torletor.platform.coupons.repository.ReceiptCouponDatabaseRepository
import com.torletor.platform.coupons.repository.ScratchCardDatabaseRepository
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.CouponWrappers
import com.torletor.platform.entity.coupons.DomainBirthdayCoupon
import com.torletor.platform.entity.coupons.LentaGameOffer
import com.torletor.platform.entity.coupons.PromoCode
import com.torletor.platform.entity.coupons.ReceiptCoupon
import com.torletor.platform.entity.coupons.ScratchCard
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.DeliveryPromocodeBdCouponType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class GetCouponsInitMiddleware(
    private val couponsRepository: CouponsRepository,
    private val receiptCouponDatabaseRepository: ReceiptCouponDatabaseRepository,
    private val scratchCardDatabaseRepository: ScratchCardDatabaseRepository,
    private val promoCodeDatabaseRepository: PromoCodeDatabaseRepository,
    private val lentaGameOffersDatabaseRepository: LentaGameOffersDatabaseRepository,
    private val togglesRepository: TogglesRepository,
    private val errorTextFormatter: ListingErrorTextFormatter,
    private val analytics: AllCouponsAnalytics,
    private val arguments: AllCouponsScreenArguments
) : (Flow<Effect>, Flow<*>) -> Flow<Effect> {

    /**
     * Only GetCoupons effects pass the filter, and other actions produce nothing here. Each
     * GetCoupons load ends with one effect, either CouponsFetched or Error, unless a newer request
     * cancels it first.
     */
    override fun invoke(
        actions: Flow<Effect>,
        state: Flow<*>
    ): Flow<Effect> =
        actions.filterIsInstance<Effect.Coupons.GetCoupons>()
            .flatMapLatest {
                flow {
                    // The screen-shown event is sent at the start of every load, repeated loads
                    // included, before the outcome is known.
                    analytics.onShowScreen(arguments.source)
                    when (val result = couponsRepository.getCoupons(null)) {
                        is NetworkResult.Success -> {
                            // apply lets the response's properties be passed by name to
                            // saveCoupons.
                            result.data.apply {
                                saveCoupons(
                                    domainBirthdayCoupon = domainBirthdayCoupon,
                                    receiptCoupons = receiptCoupons,
                                    scratchCards = scratchCards,
                                    promoCodes = promoCodes,
                                    lentaGameOffers = lentaGameOffers,
                                )
                            }
                            // Reading back after saving means the result includes what saveCoupons
                            // added, such as an active birthday coupon at the head of the receipt
                            // coupons.
                            emit(fetchCoupons())
                        }

                        is NetworkResult.Error -> {
                            val error = result.error

                            // The analytics status code and the snackbar text are both derived
                            // from the same error before the Error effect is emitted.
                            analytics.couponsError(
                                errorType = error.getStatusCodeForAnalyticsMethod(),
                                description = errorTextFormatter.getSnackbarErrorText(error)
                            )

                            emit(Effect.Coupons.Error(error))
                        }
                    }
                }
            }

    private suspend fun fetchCoupons(): Effect.Coupons.CouponsFetched {
        // A null database result becomes an empty list. Sorting descending on a Boolean puts
        // birthday coupons first, and the stable sort keeps the stored order within each group, so
        // [a(no), b(yes), c(no)] becomes [b, a, c].
        val receiptCoupons = receiptCouponDatabaseRepository.getAll().orEmpty()
            .map { CouponWrappers.Receipt(it, false) }
            .sortedByDescending { it.receipt.isBirthdayCoupon }

        val lentaGameOffers = lentaGameOffersDatabaseRepository.getAll().orEmpty()
            .map(CouponWrappers::LentaGameOffer)

        val scratchCards = scratchCardDatabaseRepository.getAll().orEmpty()
            .map(CouponWrappers::Scratchcard)

        // partition keeps the stored order in both lists, so [p1 partner, p2 other, p3 partner]
        // gives partner [p1, p3] and non-partner [p2].
        val promoCodes = promoCodeDatabaseRepository.getAll().orEmpty()
            .map(CouponWrappers::Promocode)
            .partition { it.promocode.data.promo.isPartner }
            .let { (partnerPromoCodes, otherPromoCodes) ->
                PromoCodesWrapper(
                    partnerPromoCodes = partnerPromoCodes,
                    nonPartnerPromoCodes = otherPromoCodes
                )
            }

        // Stays null when the screen was opened without a preselected type. The when has no else
        // branch, so every preselected value must be mapped here.
        val preselectedType = arguments.preselectedType?.let {
            when (it) {
                AllCouponsPreselectedType.RECEIPT -> CouponType.ReceiptCoupon.Receipt
                AllCouponsPreselectedType.GAME -> CouponType.LentaGameOffer
                AllCouponsPreselectedType.SCRATCH_CARD -> CouponType.ScratchCards
                AllCouponsPreselectedType.PARTNER_PROMOCODE -> CouponType.PromoCodes.PartnerPromoCodes
            }
        }

        return Effect.Coupons.CouponsFetched(
            receiptCoupons = receiptCoupons,
            scratchCards = scratchCards,
            promoCodes = promoCodes,
            lentaGameOffers = lentaGameOffers,
            preselectedType = preselectedType
        )
    }

    private suspend fun saveCoupons(
        domainBirthdayCoupon: DomainBirthdayCoupon?,
        receiptCoupons: List<ReceiptCoupon>,
        scratchCards: List<ScratchCard>,
        promoCodes: List<PromoCode>,
        lentaGameOffers: List<LentaGameOffer>,
    ) {

        // The birthday coupon survives only if it is non-null, active, and the toggle is not
        // TEST_3. For example, an active coupon under TEST_3 becomes null and is not saved.
        val activeCoupon = domainBirthdayCoupon
            .takeIf { it?.isActive == true && togglesRepository.expDeliveryPromocodeBdCoupon() != DeliveryPromocodeBdCouponType.TEST_3 }
            ?.toReceiptCoupon()

        // listOfNotNull drops a null birthday coupon; otherwise that coupon is stored ahead of the
        // response's receipt coupons.
        receiptCouponDatabaseRepository.saveAll(
            listOfNotNull(activeCoupon) + receiptCoupons
        )

        // The remaining categories are saved one after another, each to its own repository, before
        // saveCoupons returns.
        scratchCardDatabaseRepository.saveAll(scratchCards)

        promoCodeDatabaseRepository.saveAll(promoCodes)

        lentaGameOffersDatabaseRepository.saveAll(lentaGameOffers)
    }
}
