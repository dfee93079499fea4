/*
 * Maps the save request lifecycle onto checkout state: a request marks saving as in progress, and
 * either error kind ends it and records the failure, while the flat error flag follows the
 * outcome.
 */
package com.torletor.platform.cart.editaddresscheckout.mvi.reducer

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutState

object ActionReducer : (EditAddressCheckoutEffect.Action, EditAddressCheckoutState) -> EditAddressCheckoutState? {

    /**
     * Inside with, a bare copy builds a new address state, not a new screen state; screen fields
     * go through state.copy.
     */
    override fun invoke(action: EditAddressCheckoutEffect.Action, state: EditAddressCheckoutState) = with(state.addressState) {
        when (action) {
            is EditAddressCheckoutEffect.Action.Request -> state.copy(
                isSaving = true
            )
            is EditAddressCheckoutEffect.Action.Error -> state.copy(
                isSaving = false,
                addressState = copy(
                    flatError = action.hasFlatInputError
                ),
                lastRequestError = action.error
            )

            is EditAddressCheckoutEffect.Action.BaseError -> {
                // Clears the flat flag because a base error carries no field-level result;
                // lastRequestError is left as it was.
                state.copy(
                    isSaving = false,
                    addressState = copy(
                        flatError = false
                    ),
                    lastRequestBaseError = action.error
                )
            }
        }
    }
}
