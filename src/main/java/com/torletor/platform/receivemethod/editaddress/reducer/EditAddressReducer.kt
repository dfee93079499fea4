/*
 * Top-level reducer for the edit-address screen: it routes Save, Comment and Delete effects to
 * their own reducers and handles field edits inline. Analytics effects leave state untouched
 * because EditAddressAnalyticsMiddleware reacts to them. Any effect not matched falls through to
 * else and returns the state unchanged.
 */
package com.torletor.platform.receivemethod.editaddress.reducer

import com.torletor.platform.receivemethod.editaddress.EditAddressEffect
import com.torletor.platform.receivemethod.editaddress.EditAddressState
import com.torletor.platform.receivemethod.editaddress.SaveAddressFlowStatus
import com.torletor.platform.useraddress.data.formattingCharsInput
import com.torletor.platform.useraddress.data.formattingDigitsInput

object EditAddressReducer : (EditAddressEffect, EditAddressState) -> EditAddressState {
    /**
     * Every field edit, including toggling the private-house flag, resets saveAddressFlowStatus to
     * NotStarted; FlatFocused and AuthStatusChanged leave it alone. Flat and entrance pass 5 to
     * formattingCharsInput and intercom passes 20, while floor goes through formattingDigitsInput.
     * Editing or focusing the flat clears isFlatInputError, which SaveReducer sets after a save
     * error.
     */
    override fun invoke(action: EditAddressEffect, state: EditAddressState): EditAddressState =
        when (action) {
            is EditAddressEffect.Analytics.AddressDetailsShown -> state
            is EditAddressEffect.Save -> SaveReducer.invoke(action, state)
            is EditAddressEffect.Comment -> CommentReducer.invoke(action, state)
            is EditAddressEffect.Delete -> DeleteReducer.invoke(action, state)
            is EditAddressEffect.SetFlat -> state.copy(
                flatInput = formattingCharsInput(5, action.flat),
                isFlatInputError = false,
                saveAddressFlowStatus = SaveAddressFlowStatus.NotStarted
            )
            is EditAddressEffect.FlatFocused -> state.copy(isFlatInputError = false)
            is EditAddressEffect.SetEntrance -> state.copy(
                entranceInput = formattingCharsInput(5, action.entrance),
                saveAddressFlowStatus = SaveAddressFlowStatus.NotStarted
            )
            is EditAddressEffect.SetFloor -> state.copy(
                floorInput = formattingDigitsInput(action.floor),
                saveAddressFlowStatus = SaveAddressFlowStatus.NotStarted
            )
            is EditAddressEffect.SetIntercom -> state.copy(
                intercomInput = formattingCharsInput(20, action.intercom),
                saveAddressFlowStatus = SaveAddressFlowStatus.NotStarted
            )
            is EditAddressEffect.SwitchPrivateHouseStatus -> state.copy(
                isPrivateHouse = !state.isPrivateHouse,
                saveAddressFlowStatus = SaveAddressFlowStatus.NotStarted
            )
            is EditAddressEffect.AuthStatusChanged -> state.copy(isAuthorized = action.isAuthorized)
            else -> state
        }
}
