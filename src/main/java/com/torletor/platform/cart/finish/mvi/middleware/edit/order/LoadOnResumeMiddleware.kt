/*
 * Decides, on each resume, whether the edit-order cart should be reloaded or left as it is. It
 * keeps only lifecycle effects whose state is resumed and passes them through
 * filterInEditOrderMode with the state flow. For each remaining resume, it checks the repository's
 * one-shot initial-opening flag and its selected mode, then emits one effect. That effect is
 * either SkipLoadingCart or a CartLookup start for NEXT_OPENING.
 */
package com.torletor.platform.cart.finish.mvi.middleware.edit.order

import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.EditOrderRequestsFlow
import com.torletor.platform.cart.finish.mvi.middleware.filterInEditOrderMode
import com.torletor.platform.view.state.isResumed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * Сайд эффект выполняет загрузку состояния корзины, если это необходимо
 */
internal class LoadOnResumeMiddleware(
    private val cartModeRepository: CartModeRepository
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {
    override operator fun invoke(
        inputEffects: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>
    ): Flow<CartFinishEffect> {
        return inputEffects
            .filter { effect ->
                effect is CartFinishEffect.LifecycleChanged && effect.lifecycleState.isResumed
            }
            .filterInEditOrderMode(states)
            .transformLatest {
                // The mode is read from the repository at the time of each resume, not taken from
                // the states flow.
                val selectedMode = cartModeRepository.selected.value
                return@transformLatest emitAll(
                    when {
                        // This check comes before the mode check, so it wins even for NO_UPDATE.
                        // For example, if the flag is true, the first resume emits SkipLoadingCart
                        // and clears the flag. A later resume in NO_UPDATE mode then emits
                        // CartLookup.Start(NEXT_OPENING, true).
                        cartModeRepository.isEditOrderInitialOpening -> {
                            cartModeRepository.isEditOrderInitialOpening = false
                            flowOf(CartFinishEffect.EditOrder.SkipLoadingCart)
                        }

                        // Only EditOrder with NO_UPDATE starts a lookup. Any other update type, or
                        // a mode that is not EditOrder, falls through to skipping.
                        selectedMode is CartMode.EditOrder &&
                                selectedMode.updateType == CartMode.EditOrder.UpdateType.NO_UPDATE -> {
                            flowOf(
                                CartFinishEffect.EditOrder.Requests.CartLookup.Start(
                                    EditOrderRequestsFlow.NEXT_OPENING,
                                    true
                                )
                            )
                        }

                        else -> flowOf(CartFinishEffect.EditOrder.SkipLoadingCart)
                    }
                )
            }
    }
}
