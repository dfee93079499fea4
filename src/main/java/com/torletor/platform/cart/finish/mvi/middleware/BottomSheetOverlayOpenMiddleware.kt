/*
 * Watches cart effects and signals the global overlay host to open for the effects that show a
 * sheet. Bottom-sheet effects count unless they are ExpandClick, and State counts only when isShow
 * is true. Four ShareCart outcomes also count. Nothing is emitted back into the effect stream.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.uikit.bottomsheet.GlobalOverlayHostRegistry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

class BottomSheetOverlayOpenMiddleware : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(
        effectFlow: Flow<CartFinishEffect>,
        stateFlow: Flow<CartFinishState>
    ): Flow<CartFinishEffect> {
        // Asks the global overlay host to open when an effect shows a bottom sheet
        return effectFlow.flatMapLatest { effect ->
            val shouldOpen = when (effect) {
                is CartFinishEffect.BottomSheet -> when (effect) {
                    is CartFinishEffect.BottomSheet.ExpandClick -> false
                    is CartFinishEffect.BottomSheet.State -> effect.isShow
                    else -> true
                }
                is CartFinishEffect.ShareCart -> when (effect) {
                    is CartFinishEffect.ShareCart.LoadShareCartSuccess,
                    is CartFinishEffect.ShareCart.ShareCartQrUnavailable,
                    CartFinishEffect.ShareCart.EmptyGoodsForShare,
                    CartFinishEffect.ShareCart.QrLoadFailed -> true
                    else -> false
                }
                else -> false
            }

            // tryEmit does not suspend, so the request is sent inside the transform before the
            // empty flow is returned.
            if (shouldOpen) GlobalOverlayHostRegistry.openRequests.tryEmit(Unit)
            // Every effect maps to an empty flow, so flatMapLatest adds no effects of its own.
            emptyFlow<CartFinishEffect>()
        }
    }
}
