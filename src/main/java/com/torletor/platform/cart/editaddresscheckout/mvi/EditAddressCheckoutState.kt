/*
 * Holds the immutable state of a screen for editing a checkout delivery address. It covers the
 * address inputs, saving and error status, payment and pickup data, and two door-related toggles
 * that each keep both their current and their initial value. Nested types group the address
 * fields, the leave-at-door option with its bottom sheet, and the save flow status.
 */
package com.torletor.platform.cart.editaddresscheckout.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.entity.order.LeaveOrderAtDoorDisabledReason

data class EditAddressCheckoutState(
    val id: Long?,
    val orderId: String?,
    val addressState: AddressState,
    val isSaving: Boolean,
    val lastRequestError: Throwable?,
    val lastRequestBaseError: BaseNetworkError?,
    val dontCallADoorbellNotEditableError: Boolean,
    val saveAddressFlowStatus: SaveAddressFlowStatus,
    val paymentTypeId: String?,
    val isPickup: Boolean,
    val canAcceptEarlyEnabled: Boolean,
    val source: String,
    val expWithoutADoorbell: Boolean,
    val withoutADoorbellEnabled: Boolean,
    val withoutADoorbellChecked: Boolean,
    val initialWithoutADoorbellValue: Boolean,
    val leaveOrderAtDoorState: LeaveOrderAtDoorState,
    val leaveOrderAtDoorBottomSheetState: LeaveOrderAtDoorBottomSheetState
) {

    data class AddressState(
        val flatInput: String,
        val flatError: Boolean,
        val entranceInput: String,
        val floorInput: String,
        val isPrivateHouse: Boolean,
        val comment: String,
        val intercomInput: String?
    )

    data class LeaveOrderAtDoorState(
        val featureEnabled: Boolean,
        val isFeatureNew: Boolean,
        val isChecked: Boolean,
        val initialValue: Boolean,
        val disabledReason: LeaveOrderAtDoorDisabledReason,
        val disabledError: Boolean
    ) {
        /**
         * Computed once from disabledReason when the object is built, and again on each copy(). It
         * is true only when the reason is None.
         */
        val isEnabled: Boolean = disabledReason == LeaveOrderAtDoorDisabledReason.None
    }

    data class LeaveOrderAtDoorBottomSheetState(
        val isVisible: Boolean
    )

    /**
     * Because the class is sealed, a when over this status can be exhaustive without an else
     * branch.
     */
    sealed class SaveAddressFlowStatus {
        object NotStarted : SaveAddressFlowStatus()
    }
}
