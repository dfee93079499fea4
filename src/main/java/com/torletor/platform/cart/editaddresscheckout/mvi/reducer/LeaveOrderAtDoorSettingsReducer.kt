/*
 * Updates the leave-at-door settings inside checkout state: a switch effect stores the checked
 * value, and a switch attempt while disabled raises an error flag.
 */
package com.torletor.platform.cart.editaddresscheckout.mvi.reducer

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutState

object LeaveOrderAtDoorSettingsReducer : (EditAddressCheckoutEffect.LeaveOrderAtDoorSettings, EditAddressCheckoutState) -> EditAddressCheckoutState {

    /**
     * The receiver is the leave-at-door state, so a bare copy rebuilds that nested object.
     */
    override fun invoke(
        settings: EditAddressCheckoutEffect.LeaveOrderAtDoorSettings,
        state: EditAddressCheckoutState
    ) = with(state.leaveOrderAtDoorState){
        when (settings) {
            is EditAddressCheckoutEffect.LeaveOrderAtDoorSettings.SwitchLeaveOrderAtDoorStatus -> {
                state.copy(
                    leaveOrderAtDoorState = copy(
                        isChecked = settings.checked
                    )
                )
            }


            is EditAddressCheckoutEffect.LeaveOrderAtDoorSettings.SwitchLeaveOrderAtDoorStatusDisabled -> {
                // Only sets disabledError to true; no branch here clears it, and isChecked keeps
                // its previous value.
                state.copy(
                    leaveOrderAtDoorState = copy(
                        disabledError = true,
                    )
                )
            }

            else -> state
        }
    }
}
