package com.torletor.platform.cart.orderedit.common.mvi.middleware

import com.torletor.platform.cart.CartMode
import com.torletor.platform.cart.CartModeRepository

/**
 * Decides what to open for an order, based on the current [CartMode].
 */
class CheckForStartOrderEditingCase(
    private val repository: CartModeRepository,
) {

    sealed interface Result {
        /** No edit session is running yet — show the start of order editing. */
        object ShowStartOrderEditing : Result

        /** A session for the same order is already running — open the order edit screen. */
        object OpenOrderEdit : Result

        /** A session for another order is running — the order cannot be edited again. */
        object OpenCanNotEditAgain : Result
    }

    fun check(
        orderId: String,
        currentOrderNumber: String?,
    ): Result {
        val currentMode = repository.selected.value

        // A null current number counts as the same order. Any other number means another order is
        // open, so editing is refused whatever the mode.
        if (currentOrderNumber == null || currentOrderNumber == orderId) {
            // When there is no edit session yet, editing starts. A session for another orderId
            // blocks it.
            return if (currentMode !is CartMode.EditOrder) {
                Result.ShowStartOrderEditing
            } else if (currentMode.orderId == orderId) {
                Result.OpenOrderEdit
            } else {
                Result.OpenCanNotEditAgain
            }
        } else {
            return Result.OpenCanNotEditAgain
        }
    }
}
