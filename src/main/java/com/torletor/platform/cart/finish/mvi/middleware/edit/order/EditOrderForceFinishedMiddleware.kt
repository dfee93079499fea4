/*
 * Turns a force-finished edit-order signal from the cart mode repository into a skip-onboard
 * effect, a notice reset and a navigation to the order collect screen. This happens only while the
 * screen's lifecycle state has a weight of at least 2. Each signal must first be claimed through
 * the repository, and flatMapConcat runs each resulting sequence fully before the next starts.
 */
package com.torletor.platform.cart.finish.mvi.middleware.edit.order

import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.datasource.CartNoticesDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

internal class EditOrderForceFinishedMiddleware(
    private val cartModeRepository: CartModeRepository,
    private val cartNoticesDataSource: CartNoticesDataSource,
    private val router: Router
) : (Flow<Any>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    /**
     * The combined id only triggers the claim. The id that tryClaimEditOrderForceFinished returns
     * is what moves on, and a null claim drops the signal.
     */
    override fun invoke(
        actions: Flow<Any>,
        states: Flow<CartFinishState>
    ): Flow<CartFinishEffect> {
        // The lambda reruns when either source changes, and distinctUntilChanged stops unrelated
        // state changes from re-triggering it. For example, id "42" with weight 1 gives null and
        // is filtered out; once the weight reaches 2, "42" passes.
        return combine(
            cartModeRepository.editOrderForceFinished,
            states.map { it.lifecycleState }.distinctUntilChanged()
        ) { orderId, state ->
            orderId?.takeIf { state.weight >= 2 }
        }.filterNotNull()
            .mapNotNull { cartModeRepository.tryClaimEditOrderForceFinished() }
            .flatMapConcat { orderId ->
                flow {
                    // The effect is emitted before the notice reset and the navigation.
                    emit(CartFinishEffect.EditingOnboard.SkipOnboard)
                    cartNoticesDataSource.setOrderEditCartNoticesShown(orderId, false)
                    // The delivery type comes from the first value that states yields when this
                    // step runs, and it is passed by name.
                    router.navigate(CartCommand.ShowStartCollectOrder(null, orderId, states.first().deliveryType.name, true))
                }
            }
    }
}
