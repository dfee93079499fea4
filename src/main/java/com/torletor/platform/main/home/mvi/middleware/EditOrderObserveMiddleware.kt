/*
 * Maps the repository's selected cart mode into CartEditState effects and ignores both incoming
 * actions and states, so each emitted mode yields exactly one effect.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class EditOrderObserveMiddleware(
    private val cartModeRepository: CartModeRepository
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {
    override operator fun invoke(actions: Flow<Any>, states: Flow<Any>): Flow<HomeEffect.CartEditState> {
        // Any mode other than the plain cart means an order is being edited
        return cartModeRepository.selected
            .map {
                // For example, a CartMode.Cart emission gives CartEditState(false).
                HomeEffect.CartEditState(it !is CartMode.Cart)
            }
    }
}
