package com.torletor.platform.cart.editaddresscheckout.mvi.reducer

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutState

object ActionReducer : (EditAddressCheckoutEffect.Action, EditAddressCheckoutState) -> EditAddressCheckoutState? {

    override fun invoke(action: EditAddressCheckoutEffect.Action, state: EditAddressCheckoutState) = with(state.addressState) {
        when (action) {
            is EditAddressCheckoutEffect.Action.Request -> state.copy(
                isLoading = true
            )
            is EditAddressCheckoutEffect.Action.Error -> state.copy(
                isLoading = false,
                addressState = copy(
                    hasFlatInputError = action.hasFlatInputError
                ),
                error = action.error
            )

            is EditAddressCheckoutEffect.Action.BaseError -> {
                state.copy(
                    isLoading = false,
                    addressState = copy(
                        hasFlatInputError = false
                    ),
                    baseError = action.error
                )
            }
        }
    }
}
