/*
 * Answers each promo code status check with whether the applicable promo code is already in the
 * cart. Check requests are filtered from the effect stream. For each one, the middleware reads one
 * state snapshot and calls the cart, user and address sources. It then resets the newbie-offer
 * trigger and emits a PromocodeStatusFetched effect.
 */
package com.torletor.platform.available.discounts.promocode.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.entity.CartLookup
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsEffect
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsState
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.main.android.utils.getCouponDiscountInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.user.UserRepository
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

class CheckPromocodeStatusMiddleware(
    private val cartLookupRepository: CartLookupRepository,
    private val availableDiscountsRepository: AvailableDiscountsRepository,
    private val userRepository: UserRepository,
    private val addressesService: AddressesService
) : (Flow<AvailableDiscountsEffect>, Flow<AvailableDiscountsState>) -> Flow<AvailableDiscountsEffect> {

    override fun invoke(
        eventFlow: Flow<AvailableDiscountsEffect>,
        stateFlow: Flow<AvailableDiscountsState>
    ): Flow<AvailableDiscountsEffect> {
        return eventFlow
            .filterIsInstance<AvailableDiscountsEffect.CheckPromocodeStatus>()
            .mapLatest {
                // Takes a single snapshot of the current state, so state changes made while the
                // check runs are not seen.
                val state = stateFlow.first()
                val availableDiscountsReq = generateHealthInfo()
                val cartLookupResult = cartLookupRepository.cartLookup(
                    availableDiscountsReq,
                    false
                )
                // Any non-success result leaves cart null, which makes the status false below.
                val cart = (cartLookupResult as? NetworkResult.Success<CartLookup, BaseNetworkError>)?.data
                val user = userRepository.getUser()
                val couponDiscountInfo = getCouponDiscountInfo(
                    state.newPromoOverrideData?.toPersistentList(),
                    state.isAuthorized,
                    user,
                    addressesService.currentDeliveryType(),
                )
                // Fall back to the default code when no coupon promo code is set
                val couponPromoCode = couponDiscountInfo?.promoCode
                // isNullOrEmpty treats a missing coupon info and an empty code string alike, so
                // both use the fixed fallback code.
                val promocode =
                    if (couponPromoCode.isNullOrEmpty()) "Первый" else couponPromoCode

                // True only if some cart promo code equals the chosen code exactly, for example
                // codes A and B with chosen code B. A null cart, cart body or list gives false.
                val promocodeStatus = cart?.cart?.cartPromocodeList?.any {
                    it.code == promocode
                } ?: false
                // Runs on every check, whether or not the code was found, and before the result is
                // emitted.
                availableDiscountsRepository.setStateNewbieOffer(
                    AvailableDiscountsNewbieOfferTrigger.NONE
                )
                AvailableDiscountsEffect.PromocodeStatusFetched(promocodeStatus)
            }
    }
}
