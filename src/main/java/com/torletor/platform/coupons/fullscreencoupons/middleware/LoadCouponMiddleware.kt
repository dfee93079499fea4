/*
 * Answers each LoadCoupon effect with LoadResult effects that carry the coupon picked out by the
 * screen arguments. Because flatMapLatest is used, a new LoadCoupon cancels the lookup still
 * running for the previous one. Most branches keep watching their repository flow and emit again
 * whenever the list changes and still holds a match. The zoo club lookup, the birthday lookup and
 * the subscription branch each emit at most one coupon.
 */
package com.torletor.platform.coupons.fullscreencoupons.middleware

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsArguments
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.coupons.repository.LentaGameOffersDatabaseRepository
import com.torletor.platform.coupons.repository.PromoCodeDatabaseRepository
import com.torletor.platform.coupons.repository.ReceiptCouponDatabaseRepository
import com.torletor.platform.coupons.repository.ScratchCardDatabaseRepository
import com.torletor.platform.coupons.repository.ZooPromoCodeRepository
import com.torletor.platform.entity.coupons.Coupon
import com.torletor.platform.entity.coupons.CouponType
import com.torletor.platform.entity.coupons.PromoCode
import kotlinx.coroutines.flow.*

class LoadCouponMiddleware(
    private val receiptCouponDatabaseRepository: ReceiptCouponDatabaseRepository,
    private val scratchCardDatabaseRepository: ScratchCardDatabaseRepository,
    private val promoCodeDatabaseRepository: PromoCodeDatabaseRepository,
    private val lentaGameOffersDatabaseRepository: LentaGameOffersDatabaseRepository,
    private val zooPromoCodeRepository: ZooPromoCodeRepository,
    private val arguments: FullScreenCouponsArguments
) : (Flow<FullScreenCouponsEffect>, Flow<*>) -> Flow<FullScreenCouponsEffect> {

    override fun invoke(
        effects: Flow<FullScreenCouponsEffect>,
        state: Flow<*>
    ): Flow<FullScreenCouponsEffect> = effects.filterIsInstance<FullScreenCouponsEffect.LoadCoupon>()
        .flatMapLatest {
            // The zoo club flag is checked first, so arguments.type has no effect on this path.
            if (arguments.isFromZooClub) {
                flow {
                    // This is a single read; if neither search matches, filterNotNull drops the
                    // null and this LoadCoupon gets no result.
                    val promoCodes: List<PromoCode> = zooPromoCodeRepository.getAll()
                    // Match by content guid first, then fall back to the coupon id
                    emit(promoCodes
                        .find { !arguments.uniqueIdentifier.isNullOrEmpty() && it.contentGuid == arguments.uniqueIdentifier }
                        ?: promoCodes.find { it.data.promo.idParam == arguments.couponId })
                }.filterNotNull()
            } else when (arguments.type) {
                // Receipt coupons, scratch cards and game offers match on uniqueIdentifier, while
                // promo codes below match on contentGuid.
                CouponType.ReceiptCoupon.Receipt -> receiptCouponDatabaseRepository.getAllFlow()
                    .mapLatest { list -> list.find { it.uniqueIdentifier == arguments.uniqueIdentifier } }
                    .filterNotNull()
                CouponType.ScratchCards -> scratchCardDatabaseRepository.getAllFlow()
                    .mapLatest { list -> list.find { it.uniqueIdentifier == arguments.uniqueIdentifier } }
                    .filterNotNull()
                is CouponType.PromoCodes -> promoCodeDatabaseRepository.getAllFlow()
                    .mapLatest { list -> list.find { it.contentGuid == arguments.uniqueIdentifier } }
                    .filterNotNull()
                // Takes only the first list snapshot and ignores uniqueIdentifier; first throws
                // NoSuchElementException, failing the flow, when no birthday coupon exists.
                CouponType.ReceiptCoupon.Birthday -> flow<Coupon> {
                    emit(receiptCouponDatabaseRepository.getAllFlow().first().first { it.isBirthdayCoupon })
                }
                CouponType.LentaGameOffer -> lentaGameOffersDatabaseRepository.getAllFlow()
                    .mapLatest { list -> list.find { it.uniqueIdentifier == arguments.uniqueIdentifier } }
                    .filterNotNull()
                CouponType.Subscription -> {
                    // Throws IllegalStateException once a LoadCoupon is handled if the arguments
                    // carry no subscription.
                    val subscriptionCoupon = arguments.subscription ?: error("Subscription must be set")
                    flow {
                        emit(subscriptionCoupon)
                    }
                }
            }
        }
        .mapNotNull { FullScreenCouponsEffect.LoadResult(it) }
}
