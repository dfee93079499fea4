/*
 * Maps the interactor state into the dialog's title and body text, chosen by the argument type and
 * read from Android string resources.
 */
package com.torletor.platform.cart.can.not.change

import android.content.Context

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.can.not.change.mvi.CanNotChangeState

class CanNotChangeStateToViewStateMapper(
    private val context: Context,
    private val arguments: CanNotChangeArguments
) : Function1<CanNotChangeState, CanNotChangeViewState> {
    /**
     * Both when expressions have no else branch, so every Type value must be covered in each. For
     * example, STORE yields the store title and the store prompt.
     */
    override fun invoke(state: CanNotChangeState): CanNotChangeViewState {
        val title = when (arguments.type) {
            CanNotChangeArguments.Type.ADDRESS -> context.getString(R.string.lp_cart_you_can_not_change_address)
            CanNotChangeArguments.Type.STORE -> context.getString(R.string.lp_cart_you_can_not_change_store)
        }
        val description = when (arguments.type) {
            CanNotChangeArguments.Type.ADDRESS -> context.getString(R.string.lp_cart_you_can_not_change_address_prompt)
            CanNotChangeArguments.Type.STORE -> context.getString(R.string.lp_cart_you_can_not_change_store_prompt)
        }
        return CanNotChangeViewState(title, description)
    }
}
