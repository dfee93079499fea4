/*
 * Maps addEmailState to the add-email bottom sheet view state on each call. Visibility and the
 * typed email pass through unchanged, and EmailValidation recomputes the error flag and
 * confirm-button enabling from that email. The primary button shows progress while isSaveLoading
 * is true.
 */
package com.torletor.platform.orderstatus.mapper

import com.torletor.platform.helpers.android.EmailValidation
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusState

class AddEmailBottomSheetMapper : (OrderStatusState) -> OrderStatusViewState.AddEmailBottomSheet {

    override fun invoke(state: OrderStatusState) : OrderStatusViewState.AddEmailBottomSheet {
        return with(state.addEmailState) {
            OrderStatusViewState.AddEmailBottomSheet(
                visibility = bottomSheetVisibilityState,
                email = email,
                validationError = EmailValidation.isValidationError(email),
                isEmailCorrectEnabled = EmailValidation.isConfirmEnabled(email),
                showInProgressPrimaryButton = isSaveLoading
            )
        }
    }

}
