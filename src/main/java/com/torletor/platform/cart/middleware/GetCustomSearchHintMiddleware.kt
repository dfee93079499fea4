/*
 * Store middleware that emits a search hint effect. A new hint is resolved when an accepted effect
 * arrives, when the cart flow emits or when an extra trigger fires. transformLatest cancels any
 * resolution still running when a newer trigger arrives. The Adapter keeps the logic generic by
 * filtering effects, reading the market type from the state and wrapping the hint in an effect.
 */
package com.torletor.platform.cart.middleware

import com.torletor.platform.cart.CartRepository
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

class GetCustomSearchHintMiddleware<Effect, State>(
    private val cartRepository: CartRepository,
    private val togglesRepository: TogglesRepository,
    private val adapter: Adapter<Effect, State>,
    private val marketTypeProvider: () -> String?,
    private val extraTriggers: Flow<Any>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override fun invoke(effects: Flow<Effect>, state: Flow<State>): Flow<Effect> {
        return merge(
            effects.filter { adapter.effectFilter(it) },
            cartRepository.cartFlow(),
            extraTriggers
        ).transformLatest {
            emitAll(
                flow {
                    // The market type from the current state takes priority. The provider is used
                    // only when the state gives null.
                    val marketType = adapter.getMarketType(state.first()) ?: marketTypeProvider.invoke()

                    // While the zones toggle is on, a non-blank shop hint wins, and the config
                    // lookup below is skipped.
                    if (togglesRepository.expZonesShopsInformation()) {
                        val customHint = togglesRepository.zonesShopsInformation()
                            .shopByMarketType(marketType)
                            .search

                        if (customHint.isNotBlank()) {
                            emit(adapter.resultEffect(customHint))
                            return@flow
                        }
                    }

                    val searchNameConfig = togglesRepository.searchNameConfig().orEmpty()
                    // A null or empty market type never matches. A market type with no matching
                    // config entry also gives null.
                    val searcName = if (marketType.isNullOrEmpty()) {
                        null
                    } else {
                        searchNameConfig.firstOrNull { it.marketType == marketType }
                    }?.value

                    // When nothing is found, no effect is emitted for this trigger.
                    if (searcName != null) {
                        emit(adapter.resultEffect(searcName))
                    }
                }
            )
        }
    }

    /**
     * Functions that map this middleware onto a particular store's effect and state types.
     */
    abstract class Adapter<Effect, State>(
        val effectFilter: (Effect) -> Boolean,
        val getMarketType: (State) -> String?,
        val resultEffect: (String) -> Effect
    )
}
