/*
 * Builds the screen's view state from the MVI state and the fixed screen arguments, using the
 * Context to look up strings. The address, comment sheet, action button and leave-at-door blocks
 * are each built from addressState and other state fields, then combined into one
 * EditAddressCheckoutViewState. The mapper keeps no state of its own, so each call builds a new
 * view state from its input alone.
 */
package com.torletor.platform.cart.editaddresscheckout

import android.content.Context

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutViewState.ActionViewState
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutViewState.AddressViewState
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutViewState.CommentBottomSheetState
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutViewState.LeaveOrderAtDoorBottomSheetViewState
import com.torletor.platform.cart.editaddresscheckout.EditAddressCheckoutViewState.LeaveOrderAtDoorViewState
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutState
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason

class EditAddressCheckoutStateToViewStateMapper(
    private val arguments: EditAddressCheckoutArguments,
    private val context: Context
) : (EditAddressCheckoutState) -> EditAddressCheckoutViewState {

    override fun invoke(state: EditAddressCheckoutState): EditAddressCheckoutViewState {
        val leaveOrderAtDoorState = state.leaveOrderAtDoorState
        val addressState = state.addressState
        // Inside with(addressState), names such as flatInput, entranceInput, floorInput,
        // intercomInput, flatError, isPrivateHouse and comment resolve against addressState.
        with(addressState) {
            val source = arguments.source
            val selectedAddress = arguments.selectedAddress
            // The first two sources edit an existing address, the rest ask to specify it.
            val titleId = when (source.ordinal) {
                // Because this matches on ordinal, the title depends on the declaration order of
                // Source. Reordering or inserting constants changes which sources get which title.
                0, 1 ->
                    R.string.lp_cart_edit_address
                else ->
                    R.string.lp_cart_specify_the_address
            }
            val title = context.getString(titleId)
            val houseNumber = selectedAddress.houseNumber
            val streetTitle = selectedAddress.streetTitle
            // The street is used when present, and the town is used otherwise. For example,
            // streetTitle "Main St" with houseNumber "5" gives "Main St, 5", while a null street
            // with townTitle "Springfield" gives "Springfield, 5".
            val address = if (streetTitle != null) {
                "$streetTitle, $houseNumber"
            } else {
                "${selectedAddress.townTitle}, $houseNumber"
            }
            val addressViewState = AddressViewState(
                address = address,
                flatInput = flatInput,
                entranceInput = entranceInput,
                floorInput = floorInput,
                intercomInput = intercomInput,
                isFlatInputError = flatError,
                isPrivateHouse = isPrivateHouse
            )

            val isSaving = state.isSaving
            val commentTitle = context.getString(R.string.lp_cart_what_is_important_to_know_delivering)
            val length = comment.length
            // The limit is fixed at 200 here. CommentChangeHandler reads it back through
            // commentBottomSheetState.maxLength to reject longer edits. A 150-character comment
            // gives countText "150/200". maxSymbolsReached compares with equality, so it is true
            // only at exactly 200.
            val maxLength = 200
            val commentBottomSheetState = CommentBottomSheetState(
                title = commentTitle,
                maxLength = maxLength,
                comment = comment,
                countText = "$length/$maxLength",
                maxSymbolsReached = length == maxLength
            )

            // Every listed ordinal maps to the same resume string. Ordinals above 4 throw
            // NoWhenBranchMatchedException.
            val buttonText = when (source.ordinal) {
                0, 1, 2 -> context.getString(R.string.lp_cart_resume)
                3, 4 -> context.getString(R.string.lp_cart_resume)
                else -> throw NoWhenBranchMatchedException()
            }
            // The button is disabled while saving. For any source other than ORDER_DETAILS it is
            // otherwise enabled. For ORDER_DETAILS it is enabled only when flat, entrance, floor,
            // intercom, comment or the private-house flag differs from the selected address. For
            // example, changing only the floor from "3" to "4" enables it, and setting it back to
            // "3" disables it again.
            val actionViewState = ActionViewState(
                title = buttonText,
                isSaving = state.isSaving,
                enabled = isSaving.not() &&
                        (source != EditAddressCheckoutArguments.Source.ORDER_DETAILS
                                || selectedAddress.flatNumber != flatInput ||
                                selectedAddress.entranceNumber != entranceInput ||
                                selectedAddress.flatFloor != floorInput ||
                                selectedAddress.intercom != intercomInput ||
                                selectedAddress.information != comment ||
                                selectedAddress.isVacationHome != isPrivateHouse)
            )

            // The three doorbell values are copied from state unchanged.
            val withoutADoorbell = state.expWithoutADoorbell
            val withoutADoorbellChecked = state.withoutADoorbellChecked
            val withoutADoorbellEnabled = state.withoutADoorbellEnabled
            val leaveOrderAtDoorViewState = LeaveOrderAtDoorViewState(
                isVisible = leaveOrderAtDoorState.featureEnabled,
                isNewLabelVisible = leaveOrderAtDoorState.isFeatureNew,
                isChecked = leaveOrderAtDoorState.isChecked,
                message = when (leaveOrderAtDoorState.disabledReason) {
                    // The AdultGoods reason selects the adult-goods text. Any other value of
                    // disabledReason gets the default text.
                    LeaveOrderAtDoorDisabledReason.AdultGoods -> {
                        context.getString(R.string.lp_cart_leave_order_at_door_adult_text)
                    }
                    else -> context.getString(R.string.lp_cart_leave_order_at_door_default_text)
                },
                isIconVisible = false,
                isEnabled = leaveOrderAtDoorState.isEnabled
            )

            // The sheet's visibility comes from leaveOrderAtDoorBottomSheetState, separate from
            // the row's isVisible, which follows featureEnabled.
            val isBottomSheetVisible = state.leaveOrderAtDoorBottomSheetState.isVisible
            val leaveOrderAtDoorTitle = context.getString(R.string.lp_cart_leave_order_at_door_title)
            val leaveOrderAtDoorBottomSheetViewState = LeaveOrderAtDoorBottomSheetViewState(
                isVisible = isBottomSheetVisible,
                title = leaveOrderAtDoorTitle
            )
            // overlayVisible mirrors isSaving, so the overlay appears together with the disabled
            // action button while a save is running.
            return EditAddressCheckoutViewState(
                appBarText = title,
                addressViewState = addressViewState,
                overlayVisible = isSaving,
                commentBottomSheetState = commentBottomSheetState,
                action = actionViewState,
                expWithoutADoorbell = withoutADoorbell,
                withoutADoorbellChecked = withoutADoorbellChecked,
                withoutADoorbellEnabled = withoutADoorbellEnabled,
                leaveOrderAtDoorViewState = leaveOrderAtDoorViewState,
                leaveOrderAtDoorBottomSheet = leaveOrderAtDoorBottomSheetViewState
            )
        }

    }

}
