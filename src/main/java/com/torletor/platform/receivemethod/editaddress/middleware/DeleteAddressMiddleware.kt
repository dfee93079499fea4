/*
 * Handles address deletion on the edit-address screen. Each Delete.Start effect reads the address
 * id from the current state and asks the server to delete that address. On success, it removes the
 * address from the local selected-address source, marks the address list as modified and navigates
 * back. On failure, it shows a global snackbar and emits Delete.Error.
 */
package com.torletor.platform.receivemethod.editaddress.middleware

import com.lansatec.core.error.ErrorTextFormatter
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receivemethod.ReceiveMethodCommand
import com.torletor.platform.receivemethod.ReceiveMethodGlobalSnackbar
import com.torletor.platform.receivemethod.editaddress.EditAddressEffect
import com.torletor.platform.receivemethod.editaddress.EditAddressState
import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepository
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Works as a function from the effect and state flows to new effects, so it can sit in a
 * middleware chain beside other handlers.
 */
class DeleteAddressMiddleware(
    private val addressesService: AddressesService,
    private val addressesListHasBeenModifiedRepository: AddressesListHasBeenModifiedRepository,
    private val selectedAddressesDataSource: SelectedAddressesDataSource,
    private val router: Router,
    private val errorTextFormatter: ErrorTextFormatter,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
) : (Flow<EditAddressEffect>, Flow<EditAddressState>) -> Flow<EditAddressEffect> {

    override fun invoke(
        effects: Flow<EditAddressEffect>,
        states: Flow<EditAddressState>,
    ): Flow<EditAddressEffect> {
        // transformLatest cancels a still-suspended delete when a newer Start arrives, so only the
        // latest request runs to completion.
        return effects.filterIsInstance<EditAddressEffect.Delete.Start>().transformLatest {
            emitAll(
                flow {
                    // Only the first state value is read, and a null id throws
                    // IllegalStateException, which ends the returned flow with that exception.
                    val id = states.first().id
                        ?: error("UserAddress ID shouldn't be null in the modify scenario")

                    when (val result = addressesService.deleteAddress(id)) {
                        is NetworkResult.Success -> {
                            // Local data changes only after the server confirms, and the modified
                            // flag is set before the screen is left.
                            selectedAddressesDataSource.deleteUserAddress(id)
                            addressesListHasBeenModifiedRepository.modified(
                                AddressesListHasBeenModifiedRepository.Type.ADDRESS_DELETED,
                            )
                            router.navigate(ReceiveMethodCommand.Back)
                        }
                        is NetworkResult.Error -> {
                            // The success branch emits no effect, while this branch both notifies
                            // the user and emits an error.
                            globalSnackbarNotificator.showSnackbar(
                                snackbar = ReceiveMethodGlobalSnackbar.SetUserAddressError(
                                    text = errorTextFormatter.getSnackbarErrorText(result.error),
                                ),
                            )
                            // The cast requires the result error to be a BaseNetworkError,
                            // otherwise a ClassCastException is thrown.
                            emit(
                                EditAddressEffect.Delete.Error(
                                    error = result.error as BaseNetworkError,
                                ),
                            )
                        }
                    }
                },
            )
        }
    }
}
