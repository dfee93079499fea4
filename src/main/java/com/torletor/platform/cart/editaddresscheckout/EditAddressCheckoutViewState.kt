/*
 * Holds the immutable state the edit-address checkout screen renders: the address form, the
 * comment sheet, the save action, the doorbell flags and the leave-at-door option with its bottom
 * sheet. The deliveryOptions getter reads leaveOrderAtDoorViewState.isVisible to pick which
 * delivery-options layout to show. The nested address and comment states override hashCode and
 * toString, but equals is still generated from their constructor properties, so equal instances
 * still hash equally.
 */
package com.torletor.platform.cart.editaddresscheckout

data class EditAddressCheckoutViewState(
    val appBarText: String,
    val addressViewState: AddressViewState,
    val overlayVisible: Boolean,
    val commentBottomSheetState: CommentBottomSheetState,
    val action: ActionViewState,
    val expWithoutADoorbell: Boolean,
    val withoutADoorbellChecked: Boolean,
    val withoutADoorbellEnabled: Boolean,
    val leaveOrderAtDoorViewState: LeaveOrderAtDoorViewState,
    val leaveOrderAtDoorBottomSheet: LeaveOrderAtDoorBottomSheetViewState
) {

    /**
     * This is computed on every read rather than stored, so it takes no part in the generated
     * equals, hashCode or copy. When leave-at-door is visible, its state is wrapped in
     * NewDeliveryOptions; otherwise the stateless OldDeliveryOptions object is returned.
     */
    val deliveryOptions: DeliveryOptionsViewState
        get() = if (leaveOrderAtDoorViewState.isVisible) {
            DeliveryOptionsViewState.NewDeliveryOptions(leaveOrderAtDoorViewState)
        } else {
            DeliveryOptionsViewState.OldDeliveryOptions
        }

    /**
     * Being sealed, a when over these two cases needs no else branch.
     */
    sealed interface DeliveryOptionsViewState {
        data class NewDeliveryOptions(val leaveAtDoor: LeaveOrderAtDoorViewState) : DeliveryOptionsViewState
        data object OldDeliveryOptions : DeliveryOptionsViewState
    }

    data class ActionViewState(val title: String, val isSaving: Boolean, val enabled: Boolean)
    data class AddressViewState(
        val address: String,
        val flatInput: String,
        val entranceInput: String,
        val floorInput: String,
        val intercomInput: String?,
        val isFlatInputError: Boolean,
        val isPrivateHouse: Boolean
    ) {
        // Hash and text follow the field order, not the constructor order
        override fun hashCode(): Int {
            // Each step multiplies the running value by 31 before adding the next field's hash, so
            // swapping two field values usually changes the result.
            var result = address.hashCode()
            result = 31 * result + flatInput.hashCode()
            result = 31 * result + isFlatInputError.hashCode()
            result = 31 * result + entranceInput.hashCode()
            result = 31 * result + isPrivateHouse.hashCode()
            result = 31 * result + floorInput.hashCode()
            // A null intercomInput contributes 0, so this line never throws.
            result = 31 * result + (intercomInput?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "AddressViewState(address=$address, flatInput=$flatInput, isFlatInputError=$isFlatInputError, " +
                "entranceInput=$entranceInput, isPrivateHouse=$isPrivateHouse, floorInput=$floorInput, " +
                "intercomInput=$intercomInput)"
    }

    data class CommentBottomSheetState(
        val maxLength: Int,
        val title: String,
        val comment: String,
        val countText: String,
        val maxSymbolsReached: Boolean
    ) {
        // Hash and text follow the field order, not the constructor order
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + comment.hashCode()
            result = 31 * result + countText.hashCode()
            result = 31 * result + maxSymbolsReached.hashCode()
            result = 31 * result + maxLength.hashCode()
            return result
        }

        override fun toString(): String =
            "CommentBottomSheetState(title=$title, comment=$comment, countText=$countText, " +
                "maxSymbolsReached=$maxSymbolsReached, maxLength=$maxLength)"
    }

    data class LeaveOrderAtDoorViewState(
        val isVisible: Boolean,
        val isNewLabelVisible: Boolean,
        val isChecked: Boolean,
        val message: String?,
        val isIconVisible: Boolean,
        val isEnabled: Boolean
    )

    data class LeaveOrderAtDoorBottomSheetViewState(
        val isVisible: Boolean,
        val title: String
    )
}
