/*
 * Turns the outcome of an address-edit save, held in EditAddressEditRepository, into effects for
 * the edit-address checkout screen. Each SaveError, SaveBaseError or CloseRequested state yields
 * one effect and then resets the repository, while any other state yields nothing.
 */
package com.torletor.platform.cart.editaddresscheckout.mvi.middleware

import com.torletor.platform.cart.editaddress.EditAddressEditRepository
import com.torletor.platform.cart.editaddress.EditAddressState
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutEffect
import com.torletor.platform.cart.editaddresscheckout.mvi.EditAddressCheckoutState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MappingExternalEffectsMiddleware(
    private val editAddressEditRepository: EditAddressEditRepository
) : (Flow<EditAddressCheckoutEffect>, Flow<EditAddressCheckoutState>) -> Flow<EditAddressCheckoutEffect> {

    override fun invoke(
        localEffects: Flow<EditAddressCheckoutEffect>,
        localState: Flow<EditAddressCheckoutState>
    ): Flow<EditAddressCheckoutEffect> {
        // The incoming local effects and state are not used, so the output depends only on the
        // repository's edit state, read when the middleware is invoked.
        val state = editAddressEditRepository.editState

        return flow<EditAddressCheckoutEffect> {
            // The flow is cold, so collection starts only when the result is collected, and it
            // runs for as long as the edit state keeps emitting.
            state.collect { editState ->
                when (editState) {
                    is EditAddressState.SaveError -> {
                        // An inappropriate exception is reported without its throwable, and
                        // no flat error is flagged.
                        emit(
                            EditAddressCheckoutEffect.Action.Error(
                                hasFlatInputError = false,
                                error = if (editState.isInappropriateException) null else editState.throwable
                            )
                        )
                        // The reset comes after emit, which suspends until the effect is handed
                        // downstream, so the state is cleared only once its effect has been
                        // delivered.
                        editAddressEditRepository.reset()
                    }

                    is EditAddressState.SaveBaseError -> {
                        emit(
                            EditAddressCheckoutEffect.Action.BaseError(
                                error = editState.error
                            )
                        )
                        editAddressEditRepository.reset()
                    }

                    is EditAddressState.CloseRequested -> {
                        // A close request becomes a back navigation on this screen.
                        emit(EditAddressCheckoutEffect.Navigation.Back)
                        editAddressEditRepository.reset()
                    }

                    else -> {}
                }
            }
        }
    }
}
