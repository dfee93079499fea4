/*
 * Turns each promocode activation request into a single success or error effect for the
 * available-discounts screen. Each request reads one snapshot of the screen state, picks the code
 * to send, asks the cart promocode repository to add it, then refreshes the cart through a lookup
 * and stores the result in the cart cache. Both outcomes report request and apply events to
 * analytics before the effect is emitted. Because it uses mapLatest, a newer start request cancels
 * any activation still in progress.
 */
package com.torletor.platform.available.discounts.promocode.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.ServerException
import com.lansatec.core.error.getStatusCodeForAnalyticsMethod
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsEffect
import com.torletor.platform.available.discounts.promocode.mvi.AvailableDiscountsState
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.android.CartPromocodeRepository
import com.torletor.platform.cart.android.dto.CartPromocodeAddResponseDto
import com.torletor.platform.cart.entity.CartLookup
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.main.android.utils.getCouponDiscountInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.user.CachedUserRepository
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

/**
 * Works as a middleware function: it takes the stream of incoming effects and the state stream,
 * and returns the effects it produces.
 */
internal class ActivatePromocodeMiddleware(
    private val cartPromocodeRepository: CartPromocodeRepository,
    private val cartLookupRepository: CartLookupRepository,
    private val mainAnalytics: AvailableDiscountsAnalytics,
    private val logger: LentaLogger,
    private val cartCache: CartCache,
    private val addressesService: AddressesService,
    private val cachedUserRepository: CachedUserRepository,
) : (Flow<AvailableDiscountsEffect>, Flow<AvailableDiscountsState>) -> Flow<AvailableDiscountsEffect> {

    override fun invoke(
        action: Flow<AvailableDiscountsEffect>,
        state: Flow<AvailableDiscountsState>,
    ): Flow<AvailableDiscountsEffect> {
        // Only start effects are handled here; every other effect is dropped from this stream.
        return action
            .filterIsInstance<AvailableDiscountsEffect.ActivatePromocode.Start>()
            .mapLatest {
                // The state is read once per request, so later state changes do not affect the
                // code being sent.
                val currentState = state.first()
                val newPromoCode = currentState.newPromoNetwork?.promoCode
                // This is the coupon code from override data, filtered by authorization, user and
                // delivery type; it is null when no coupon matches.
                val couponPromoCode = getCouponDiscountInfo(
                    data = currentState.newPromoOverrideData?.toPersistentList(),
                    personalized = currentState.isAuthorized,
                    user = cachedUserRepository.user(),
                    currentDeliveryType = addressesService.currentDeliveryType(),
                )?.promoCode
                // The code is chosen in this order: the network promo code, but only when the
                // experiment flag is on and the code is non-empty; otherwise the coupon code;
                // otherwise the fixed default. For example, with the flag off, the coupon code is
                // used even if a network code exists.
                val couponDiscountInfo = newPromoCode
                    .let {
                        if (currentState.expNewPromoNetwork.not() || it.isNullOrEmpty()) {
                            if (couponPromoCode.isNullOrEmpty()) {
                                "Первый"
                            } else {
                                couponPromoCode
                            }
                        } else {
                            it
                        }
                    }
                // The cart id and user id are taken before the request so that analytics report
                // the cart as it was when the request started.
                val cartId = cartCache.getCart()?.id
                val cartNumber = cartCache.getCart()?.userId?.toString().orEmpty()
                val deliveryType = addressesService.currentDeliveryType().name

                // The result is cast to a network result with a BaseNetworkError error type so
                // that both branches can read typed data and errors.
                when (val result = cartPromocodeRepository.cartPromocodeAdd(promocode = couponDiscountInfo) as NetworkResult<CartPromocodeAddResponseDto, BaseNetworkError>) {
                    is NetworkResult.Success -> {
                        // The add response does not carry the updated cart, so the cart is looked
                        // up again to get it.
                        val lookupResult =
                            cartLookupRepository.cartLookup(
                                healthInfo = generateHealthInfo(),
                            )
                        // If the lookup fails, this is null, and the cache update below gets null
                        // for both cart and goods.
                        val lookupDto: CartLookup? =
                            if (lookupResult is NetworkResult.Success) lookupResult.data else null

                        // Cart items are kept from the cache, while the cart and goods come from
                        // the fresh lookup.
                        cartCache.update(
                            cart = lookupDto?.cart,
                            cartItems = cartCache.getCartItems(),
                            goods = lookupDto?.goods,
                        )
                        // The activation counts only if the refreshed cart lists a promocode equal
                        // to the sent code; it is false whenever the lookup failed.
                        val activated = lookupDto?.cart?.cartPromocodeList
                            ?.any { it.code == couponDiscountInfo } == true

                        mainAnalytics.requestCoupon(
                            source = currentState.source,
                            status = "success",
                            cartId = cartId.toString(),
                            errorType = "",
                            receivingMethod = deliveryType,
                            buyerId = cartNumber,
                        )
                        mainAnalytics.applyCoupon(
                            promocode = couponDiscountInfo,
                        )

                        AvailableDiscountsEffect.ActivatePromocode.Success(
                            isPromocodeApplied = activated,
                            message = if (currentState.isShowNewOffer) {
                                "Промокод применен! Ищите выгоду в корзине"
                            } else {
                                // When the new offer is not shown, the server's own response
                                // message is shown instead of the fixed text.
                                result.data.body.message
                            },
                        )
                    }
                    is NetworkResult.Error -> {
                        val originalThrowable = result.originalThrowable
                        val error = result.error as BaseNetworkError
                        logger.logError(error)
                        mainAnalytics.applyCoupon(
                            error = error.toString(),
                            statusCode = error.getStatusCodeForAnalyticsMethod(),
                        )
                        mainAnalytics.requestCoupon(
                            source = currentState.source,
                            status = (originalThrowable as? ServerException)?.let { "failure" }
                                ?: "error",
                            cartId = cartId.toString(),
                            errorType = error.toString(),
                            receivingMethod = deliveryType,
                            buyerId = cartNumber,
                        )

                        // When there is no original throwable, a new Throwable is built from the
                        // error's text so the effect always carries an error.
                        AvailableDiscountsEffect.ActivatePromocode.Error(
                            error = originalThrowable ?: Throwable(error.toString()),
                        )
                    }
                }
            }
    }
}
