/*
 * Tracks a save attempt in the edit-address state. A request marks saving, a sent add request
 * records the returned id in saveAddressFlowStatus, and an error ends saving and sets the flat
 * error flag from the action.
 */
package com.torletor.platform.receivemethod.editaddress.reducer

import com.torletor.platform.receivemethod.editaddress.EditAddressEffect
import com.torletor.platform.receivemethod.editaddress.EditAddressState
import com.torletor.platform.receivemethod.editaddress.SaveAddressFlowStatus

object SaveReducer : (EditAddressEffect.Save, EditAddressState) -> EditAddressState {
    /**
     * AddAddressRequestHasBeenSent leaves isSaving as it was; among these reducers only Error sets
     * it back to false.
     */
    override fun invoke(action: EditAddressEffect.Save, state: EditAddressState): EditAddressState =
        when (action) {
            is EditAddressEffect.Save.Request ->
                state.copy(isSaving = true)

            is EditAddressEffect.Save.AddAddressRequestHasBeenSent ->
                state.copy(
                    saveAddressFlowStatus = SaveAddressFlowStatus.AddAddressRequestHasBeenSent(savedAddressesId = action.savedAddressesId)
                )

            is EditAddressEffect.Save.Error ->
                state.copy(isFlatInputError = action.hasFlatInputError, isSaving = false)
        }
}
