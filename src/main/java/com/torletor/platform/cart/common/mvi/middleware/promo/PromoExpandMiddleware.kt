/*
 * Sends promo-code analytics for each promo effect that the adapter picks out of the effect
 * stream. For each effect it takes one snapshot of the current state, gets the promo state from it
 * through the adapter, and collects the cart id, the user's card number and the delivery type. It
 * sends a pressed event if the promo composition is expanded and a collapse event otherwise.
 * Because of transformLatest, a new effect cancels work still running for the previous one, and
 * the returned flow emits no values.
 */
package com.torletor.platform.cart.common.mvi.middleware.promo

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.common.mvi.state.PromoState
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class PromoExpandMiddleware<Effect : Any, State : Any>(
    private val addressesService: AddressesService,
    private val analytics: CartAnalytics,
    private val source: CartAnalyticsSource,
    private val cartCache: CartCache,
    private val cachedUserRepository: CachedUserRepository,
    private val adapter: Adapter<Effect, State>
) : (Flow<Effect>, Flow<State>) -> Flow<Any?> {

    /**
     * Lets the middleware serve any Effect and State types: effectFilter turns raw effects into
     * PromoEffect values, and getPromoState pulls the promo part out of a full state.
     */
    abstract class Adapter<Effect : Any, State : Any>(
        val effectFilter: (Flow<Effect>) -> Flow<PromoEffect>,
        val getPromoState: (State) -> PromoState
    )

    override fun invoke(effect: Flow<Effect>, state: Flow<State>): Flow<Any?> =
        adapter.effectFilter(effect).transformLatest { promoEffect ->
            val lastState = state.first()
            val promoState = adapter.getPromoState(lastState)

            val cart = cartCache.getCart()
            /**
             * With no cached cart, cart?.id is null and toString() yields the text "null" as the
             * draft id.
             */
            val draftId = cart?.id.toString()

            /**
             * A missing user or card number is sent as an empty string.
             */
            val userCardNumber = cachedUserRepository.user()?.cardNumber ?: ""
            val currentDeliveryType = addressesService.currentDeliveryType().name
            /**
             * Read from the same snapshot as promoState, so the result and the expanded flag come
             * from one state.
             */
            val promoResult = adapter.getPromoState(lastState).promoStatusResult
            val isExpanded = promoState.compositionExpandable.isExpanded

            if (isExpanded) {
                analytics.infoAboutPromocodePressed(
                    source,
                    promoResult,
                    draftId,
                    currentDeliveryType,
                    userCardNumber
                )
            }
            else {
                analytics.infoAboutPromocodeCollapse(
                    source,
                    promoResult,
                    draftId,
                    currentDeliveryType,
                    userCardNumber
                )
            }
            // Only reports analytics; no further effects are emitted.
            emitAll(flowOf())
        }

}
