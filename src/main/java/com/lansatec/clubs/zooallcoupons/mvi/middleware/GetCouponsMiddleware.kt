/*
 * Turns the promo-code repository's stream into CouponsFetched effects, wrapping each promo code
 * as a coupon; the incoming effects and state flows are not read, so output follows repository
 * updates alone.
 */
package com.lansatec.clubs.zooallcoupons.mvi.middleware

import com.lansatec.clubs.zooallcoupons.mvi.ZooAllCouponsEffect
import com.torletor.platform.coupons.repository.ZooPromoCodeRepository
import com.torletor.platform.entity.coupons.CouponWrappers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class GetCouponsMiddleware(
    private val zooPromoCodeRepository: ZooPromoCodeRepository
) : (Flow<ZooAllCouponsEffect>, Flow<*>) -> Flow<ZooAllCouponsEffect> {

    override fun invoke(
        effects: Flow<ZooAllCouponsEffect>,
        state: Flow<*>
    ): Flow<ZooAllCouponsEffect> {
        // Each emitted list maps one-to-one; an empty list yields CouponsFetched with no coupons.
        return zooPromoCodeRepository.getAllFlow().mapLatest {
            val coupons = it.map { promocode -> CouponWrappers.Promocode(promocode) }
            ZooAllCouponsEffect.CouponsFetched(coupons)
        }
    }
}
