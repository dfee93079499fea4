/*
 * Routes each checkout address effect to the state change it causes. Request results, comment
 * edits and leave-at-door settings go to their own reducers, while field input, toggles and bottom
 * sheet visibility are handled inline. Each edit of flat, entrance, floor, intercom or the private
 * house flag resets the save flow to NotStarted, so an earlier save result no longer applies.
 * Focus, doorbell and sheet changes leave the save flow alone. Checkout, analytics and any
 * unmatched effect return the state unchanged.
 */
package com.torletor.platform.cart.editaddresscheckout.mvi.reducer

import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutState
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutState.SaveAddressFlowStatus.NotStarted
import com.torletor.platform.useraddress.data.formattingCharsInput
import com.torletor.platform.useraddress.data.formattingDigitsInput

class EditAddressCheckoutReducer : (EditAddressCheckoutEffect, EditAddressCheckoutState) -> EditAddressCheckoutState? {

    /**
     * With the address state as receiver, bare copy and isPrivateHouse refer to address fields;
     * screen-level fields are changed through state.copy.
     */
    override fun invoke(effect: EditAddressCheckoutEffect, state: EditAddressCheckoutState) = with(state.addressState) {
        when {
            effect is EditAddressCheckoutEffect.Action -> {
                ActionReducer(
                    action = effect,
                    state = state
                )
            }

            effect is EditAddressCheckoutEffect.Comment -> {
                CommentReducer(
                    effect = effect,
                    state = state
                )
            }
            effect is EditAddressCheckoutEffect.LeaveOrderAtDoorSettings -> {
                LeaveOrderAtDoorSettingsReducer(
                    settings = effect,
                    state = state
                )
            }

            effect is EditAddressCheckoutEffect.Checkout -> state

            // Navigation ends any pending save by clearing isSaving.
            effect is EditAddressCheckoutEffect.Navigation -> {
                state.copy(
                    isSaving = false
                )
            }

            // The flat input goes through the character formatter with 5 as its limit argument,
            // and a flat error set by a failed request is dropped as soon as the user edits the
            // field.
            effect is EditAddressCheckoutEffect.SetFlat -> {
                state.copy(
                    addressState = copy(
                        flatInput = formattingCharsInput(5, effect.flat),
                        flatError = false
                    ),
                    saveAddressFlowStatus = NotStarted
                )
            }

            // Focusing the flat field only hides the error; the save flow status is kept.
            effect is EditAddressCheckoutEffect.FlatFocused -> {
                state.copy(
                    addressState = copy(
                        flatError = false
                    )
                )
            }

            effect is EditAddressCheckoutEffect.SetEntrance -> {
                state.copy(
                    addressState = copy(
                        entranceInput = formattingCharsInput(5, effect.entrance)
                    ),
                    saveAddressFlowStatus = NotStarted
                )
            }

            // Floor uses the digits formatter with no explicit limit, unlike the other text
            // fields.
            effect is EditAddressCheckoutEffect.SetFloor -> {
                state.copy(
                    addressState = copy(
                        floorInput = formattingDigitsInput(effect.floor)
                    ),
                    saveAddressFlowStatus = NotStarted
                )
            }

            // Intercom is given a limit of 20, larger than the 5 used for flat and entrance.
            effect is EditAddressCheckoutEffect.SetIntercom -> {
                state.copy(
                    addressState = copy(
                        intercomInput = formattingCharsInput(20, effect.intercom)
                    ),
                    saveAddressFlowStatus = NotStarted
                )
            }

            // Toggles from the current value, so two SwitchPrivateHouseStatus effects in a row
            // restore the original flag.
            effect is EditAddressCheckoutEffect.SwitchPrivateHouseStatus -> {
                state.copy(
                    addressState = copy(
                        isPrivateHouse = isPrivateHouse.not()
                    ),
                    saveAddressFlowStatus = NotStarted
                )
            }
            // Stores the given checked value directly and does not reset the save flow.
            effect is EditAddressCheckoutEffect.SwitchWithoutDoorbellStatus -> {
                state.copy(
                    withoutADoorbellChecked = effect.checked,
                )
            }
            // Hide and Show fix sheet visibility to false and true, while the State variant copies
            // whatever isVisible it carries.
            effect is EditAddressCheckoutEffect.BottomSheet.LeaveOrderAtDoorHowItWorks -> {
                when (effect) {
                    EditAddressCheckoutEffect.BottomSheet.LeaveOrderAtDoorHowItWorks.Hide -> {
                        state.copy(
                            leaveOrderAtDoorBottomSheetState = EditAddressCheckoutState.LeaveOrderAtDoorBottomSheetState(false)
                        )
                    }

                    EditAddressCheckoutEffect.BottomSheet.LeaveOrderAtDoorHowItWorks.Show -> {
                        state.copy(
                            leaveOrderAtDoorBottomSheetState = EditAddressCheckoutState.LeaveOrderAtDoorBottomSheetState(true)
                        )
                    }

                    is EditAddressCheckoutEffect.BottomSheet.LeaveOrderAtDoorHowItWorks.State -> {
                        state.copy(
                            leaveOrderAtDoorBottomSheetState = EditAddressCheckoutState.LeaveOrderAtDoorBottomSheetState(effect.isVisible)
                        )
                    }
                }
            }

            // Matched by equality rather than by type; it only ever disables the doorbell option,
            // and no branch in this reducer enables it again.
            effect == EditAddressCheckoutEffect.SwitchWithoutDoorbellStatusNotEnabled -> {
                state.copy(
                    withoutADoorbellEnabled = false
                )
            }

            // An analytics effect leaves the state untouched.
            EditAddressCheckoutEffect.Analytics.AddressDetailsShown == effect -> {
                state
            }

            else -> state
        }
    }
}
