/*
 * Maps the cart-finish state to the edit-order info view state. The prompt is visible only when
 * the cart is in EditOrder mode, and the sheet title is always the same localized string.
 */
package com.torletor.platform.cart.finish.mapper

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.finish.AboutEditOrderViewState
import com.torletor.platform.cart.finish.mvi.CartFinishState

class AboutEditOrderViewStateMapper(
    val context: Context
) : (CartFinishState) -> AboutEditOrderViewState {

    override fun invoke(state: CartFinishState): AboutEditOrderViewState {
        return AboutEditOrderViewState(
            isPromptVisible = state.cartMode is CartMode.EditOrder,
            bottomSheetTitle = context.getString(R.string.lp_cart_order_editing)
        )
    }
}
