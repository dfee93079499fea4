/*
 * Cancels the cart's applied promo code and turns the result into screen effects. For each effect
 * that the adapter's filter lets through, it reads the current state, the cart id, the buyer's
 * card number and the delivery type. It then calls the repository's cancel and emits either the
 * adapter's success effects or its error effects. Analytics are logged only when a cart id was
 * found.
 */
package com.torletor.platform.cart.common.mvi.middleware.promo

import com.lansatec.core.error.errors.ServerException
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.entity.netclient.RestStatus
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest

class PromocodeCancelMiddleware<Effect : Any, State : Any>(
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val cartAnalytics: CartAnalytics,
    private val source: CartAnalyticsSource,
    private val cartCache: CartCache,
    private val cachedUserRepository: CachedUserRepository,
    private val addressesService: AddressesService,
    private val adapter: Adapter<Effect, State>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * Because of flatMapLatest, a newer filtered effect cancels the inner flow that is still
     * running, so the earlier request's effects are never emitted.
     */
    override fun invoke(eventFlow: Flow<Effect>, stateFlow: Flow<State>): Flow<Effect> =
        adapter.effectFilter(eventFlow).flatMapLatest { effect ->
            val health = generateHealthInfo()
            // This takes a snapshot of the state when the effect arrives, so success effects are
            // built from the state before the cancel, not after it.
            val state = stateFlow.first()
            // These values are read before the network call, so analytics describe the cart as it
            // was before the cancel.
            val cartId = cartCache.getCart()?.id
            // With no user or no card number, the buyer id is an empty string.
            val buyerId = cachedUserRepository.user()?.cardNumber.orEmpty()
            val receivingMethod = addressesService.currentDeliveryType().name

            flow {
                when (val result = cartCheckoutRepository.cartPromocodeCancel(health)) {
                    is NetworkResult.Success -> {
                        cartId?.let {
                            logAnalytics(
                                cartId = cartId,
                                buyerId = buyerId,
                                receivingMethod = receivingMethod,
                                exception = null
                            )
                        }

                        val effects = adapter.successEffects(state)
                        effects.forEach { emit(it) }
                    }

                    is NetworkResult.Error -> {
                        // If the original throwable is missing or is not an Exception, it is
                        // wrapped in a new Exception whose message is the error's toString().
                        val exception = result.originalThrowable as? Exception
                            ?: Exception(result.error.toString())

                        cartId?.let {
                            logAnalytics(
                                cartId = cartId,
                                buyerId = buyerId,
                                receivingMethod = receivingMethod,
                                exception = exception
                            )
                        }

                        val effects = adapter.errorEffects(exception)
                        effects.forEach { emit(it) }
                    }
                }
            }
        }

    private fun logAnalytics(
        cartId: String,
        buyerId: String,
        receivingMethod: String,
        exception: Exception?
    ) {
        // The status maps as follows: no exception gives "success", a ServerException gives the
        // FAILURE key, and any other exception gives the ERROR key.
        val discountStatus = exception?.let {
            if (exception is ServerException) RestStatus.FAILURE.serverKey else RestStatus.ERROR.serverKey
        } ?: "success"

        cartAnalytics.onCancelCoupon(
            source = toAnalyticsNaming(source),
            discountStatus = discountStatus,
            receivingMethod = receivingMethod,
            cartId = cartId,
            buyerId = buyerId
        )
    }

    /**
     * Holds all the mapping that depends on Effect and State, so this middleware never has to
     * inspect those types.
     */
    abstract class Adapter<Effect : Any, State : Any>(
        val effectFilter: (Flow<Effect>) -> Flow<PromoEffect>,
        val successEffects: (State) -> List<Effect>,
        val errorEffects: (Exception) -> List<Effect>,
        val redesignPromocode: (State) -> Boolean
    )
}
