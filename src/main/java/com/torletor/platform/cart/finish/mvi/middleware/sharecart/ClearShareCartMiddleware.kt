/*
 * Clears the stored share-cart deeplink data whenever a ClearShareCartData effect arrives; other
 * effect types are dropped and the returned flow emits no effects of its own.
 */
package com.torletor.platform.cart.finish.mvi.middleware.sharecart

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.repository.ShareCartDeeplinkRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class ClearShareCartMiddleware(
    private val shareCartDeeplinkRepository: ShareCartDeeplinkRepository,
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(
        effects: Flow<CartFinishEffect>,
        currentStateFlow: Flow<CartFinishState>
    ): Flow<CartFinishEffect> {
        return effects
            .filterIsInstance<CartFinishEffect.ShareCart.ClearShareCartData>()
            .transformLatest {
                emitAll(
                    flow {
                        shareCartDeeplinkRepository.clear()
                    }
                )
            }
    }
}
