/*
 * Turns address-list change events from the repository into effects for the my-addresses screen,
 * and does not read the incoming actions or state streams. Each event is handled in its own inner
 * flow. An address deletion shows a global snackbar on both paths. The offline path emits one
 * change effect, while the online path emits a deletion effect and then a reload.
 */
package com.torletor.platform.receivemethod.myaddresses.middleware

import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receivemethod.ReceiveMethodGlobalSnackbar
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesState
import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class UserAddressHasBeenDeletedMiddleware(
    val addressesListHasBeenModifiedRepository: AddressesListHasBeenModifiedRepository,
    val useOnlineReceiveFlow: Boolean,
    val globalSnackbarNotificator: GlobalSnackbarNotificator
) : (Flow<MyAddressesEffect>, Flow<MyAddressesState>) -> Flow<MyAddressesEffect> {

    override fun invoke(actions: Flow<MyAddressesEffect>, state: Flow<MyAddressesState>): Flow<MyAddressesEffect> {
        // transformLatest stops collecting the inner flow of an older event as soon as a newer
        // event arrives.
        return addressesListHasBeenModifiedRepository.modifiedFlow.transformLatest {
            emitAll(
                flow {
                    // handleDefault is skipped only when the online flag is false and the event is
                    // ADDRESS_DELETED. For example, flag true with ADDRESS_DELETED goes through
                    // handleDefault.
                    if (useOnlineReceiveFlow || it != AddressesListHasBeenModifiedRepository.Type.ADDRESS_DELETED) {
                        handleDefault(this, it)
                    } else {
                        emit(
                            MyAddressesEffect.AddressesChanged(isAddressDeleted = true)
                        )

                        // Runs only after emit has returned, so the change effect is sent
                        // downstream first.
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = ReceiveMethodGlobalSnackbar.AddressHasBeenDeleted
                        )
                    }
                }
            )
        }
    }

    private suspend fun handleDefault(
        flowCollector: FlowCollector<MyAddressesEffect>,
        type: AddressesListHasBeenModifiedRepository.Type
    ) {
        when (type) {
            AddressesListHasBeenModifiedRepository.Type.ADDRESS_DELETED -> {
                // The deletion effect is emitted before the user-addresses reload starts.
                flowCollector.emit(MyAddressesEffect.AddressHasBeenDeleted)
                flowCollector.emit(MyAddressesEffect.LoadAddresses.StartUserAddresses)

                globalSnackbarNotificator.showSnackbar(
                    snackbar = ReceiveMethodGlobalSnackbar.AddressHasBeenDeleted
                )
            }

            // A modification emits no snackbar and no reload.
            AddressesListHasBeenModifiedRepository.Type.ADDRESS_MODIFIED -> {
                flowCollector.emit(MyAddressesEffect.AddressesChanged(isAddressDeleted = false))
            }
        }
    }
}
