package com.torletor.platform.cart.finish.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.torletor.platform.cart.entity.analytics.ClosedBy
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class BottomSheetContentLambda11(
    private val state: MutableState<ClosedBy>,
    private val function: (CartFinishEffect) -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {

    /**
     * The closed-by reason is written before the effect is sent and before the sheet collapses, so
     * any close handling sees AGGRY.
     */
    override fun invoke() {
        val state = state
        state.value = ClosedBy.AGGRY
        val cart = CartFinishEffect.ShareCart.AddSharedItemsToCart
        val function = function
        function.invoke(cart)
        scope.launch {
            BottomSheetContentCallbackBlock8(sheetState)
        }
    }
}
