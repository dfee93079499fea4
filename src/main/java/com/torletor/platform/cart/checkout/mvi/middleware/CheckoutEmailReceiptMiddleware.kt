/*
 * Turns each save-email action into checkout effects: it reads the current receipt state, checks
 * the trimmed address typed in the bottom sheet, and then either closes the sheet or asks the user
 * gateway to update the email. flatMapLatest cancels a save still in progress when a newer save
 * action arrives. flowOn moves the state read and the update call onto the io dispatcher.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.helpers.android.EmailValidation
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.user.UserRepositoryApiGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CheckoutEmailReceiptMiddleware(
    private val userRepositoryApiGateway: UserRepositoryApiGateway,
    private val dispatchers: AppDispatchers
) : (Flow<Any>, Flow<CheckoutState>) -> Flow<CheckoutEffect> {

    override fun invoke(
        actions: Flow<Any>,
        states: Flow<CheckoutState>
    ): Flow<CheckoutEffect> =
        actions
        .filterIsInstance<CheckoutEffect.EmailReceipt.SaveEmail>()
        .flatMapLatest {
            flow<CheckoutEffect> {
                // Reads a single state snapshot for each action, so state changes after this point
                // do not affect this save.
                val state = states.first().emailReceiptState
                val email = state.bottomSheetEmail.trim()
                // An address that fails validation emits nothing, so no request is sent.
                if (!EmailValidation.isConfirmEnabled(email)) return@flow
                val userEmail = state.userEmail?.trim()
                // Same address as the user's current one: nothing to save, just close the sheet
                if (!userEmail.isNullOrBlank() && userEmail.equals(email, ignoreCase = true)) {
                    emit(CheckoutEffect.EmailReceipt.DismissBottomSheet)
                    return@flow
                }
                when (val result = userRepositoryApiGateway.updateUser(email = email, confirmEmail = false)) {
                    is NetworkResult.Success -> emit(CheckoutEffect.EmailReceipt.SaveSuccess(email))
                    is NetworkResult.Error -> {
                        // A failure emits two effects in this order: the receipt-specific error,
                        // then a network snackbar carrying the same error.
                        emit(CheckoutEffect.EmailReceipt.SaveError(result.error))
                        emit(
                            CheckoutEffect.SnackBar.ErrorBaseNetwork(
                                false,
                                result.error,
                            ),
                        )
                    }
                }
            }
        }
        .flowOn(dispatchers.io)
}
