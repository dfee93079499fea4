/*
 * Deletes the store selected in the delete dialog whenever a delete-store start action arrives,
 * then emits effects describing the outcome. For each action it reads one state snapshot and calls
 * the addresses service. On success it flags the address list as modified, logs analytics, and
 * emits the refreshed store list followed by completion. On failure it shows a global snackbar and
 * emits an error effect. Because transformLatest is used, a newer start action cancels the block
 * still running for an older one.
 */
package com.torletor.platform.receivemethod.myaddresses.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receivemethod.ReceiveMethodGlobalSnackbar
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.receivemethod.myaddresses.MyAddressesEffect
import com.torletor.platform.receivemethod.myaddresses.MyAddressesState
import com.torletor.platform.receivemethod.myadresses.CompleteListAnalyticType
import com.torletor.platform.receivemethod.repository.edit.AddressesListHasBeenModifiedRepository
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Acts as a function from the action stream and state stream to an effect stream;
 * snackbarErrorText turns a network error into the text shown to the user.
 */
class DeleteStoreMiddleware(
    private val addressesService: AddressesService,
    private val addressesListHasBeenModifiedRepository: AddressesListHasBeenModifiedRepository,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val snackbarErrorText: (BaseNetworkError) -> String
) : (Flow<Any>, Flow<MyAddressesState>) -> Flow<MyAddressesEffect> {
    override fun invoke(
        actions: Flow<Any>,
        states: Flow<MyAddressesState>
    ): Flow<MyAddressesEffect> =
        actions
            .filterIsInstance<MyAddressesEffect.DeleteStore.Start>()
            .transformLatest {
                emitAll(
                    flow {
                        // Only the first state emitted is used, so the dialog's store id is the
                        // one current when this action is handled.
                        val state = states.first()
                        val deleteDialogState = state.storesState.deleteDialogState
                        val addressesInState = state.addressesState.addresses
                        val storesInState = state.storesState.stores
                        // A missing id throws IllegalArgumentException inside the flow instead of
                        // producing an Error effect.
                        val id = requireNotNull(deleteDialogState.storeId) {
                            "UserStore ID shouldn't be null in the delete scenario"
                        }
                        // The id is converted with toInt before the call, and the result is
                        // handled by its Success or Error branch.
                        when (val deleteStoreResult = addressesService.deleteStore(id.toInt())) {
                            is NetworkResult.Success -> {
                                // The list returned by the service, mapped to user stores, is what
                                // gets emitted, not the locally filtered list.
                                val updatedAddresses =
                                    deleteStoreResult.data.map { StoreMapper.mapPickupStoreToUserStore(it) }
                                addressesListHasBeenModifiedRepository.modified(
                                    AddressesListHasBeenModifiedRepository.Type.ADDRESS_DELETED
                                )
                                // Used only for the analytics target type. For example, stores [A,
                                // B] minus A leaves [B], giving FULL; removing the only store
                                // leaves [], giving EMPTY.
                                val newAddresses =
                                    storesInState.filter { it.id != id }
                                with(receiveMethodAnalytics) {
                                    deleteStore(
                                        sourceType = if (addressesInState.isEmpty()) {
                                            CompleteListAnalyticType.EMPTY
                                        } else {
                                            CompleteListAnalyticType.FULL
                                        },
                                        targetType = if (newAddresses.isEmpty()) {
                                            CompleteListAnalyticType.EMPTY
                                        } else {
                                            CompleteListAnalyticType.FULL
                                        }
                                    )
                                }

                                // Sent before Complete, so collectors receive the new list first;
                                // the second argument is passed as null.
                                emit(
                                    MyAddressesEffect.StoresUpdated(
                                        stores = updatedAddresses,
                                        null,
                                    )
                                )
                                emit(MyAddressesEffect.DeleteStore.Complete)
                            }

                            is NetworkResult.Error -> {
                                val snackbarText = snackbarErrorText(deleteStoreResult.error)
                                // The snackbar is shown as a side effect before the error effect
                                // is emitted.
                                globalSnackbarNotificator.showSnackbar(ReceiveMethodGlobalSnackbar.DeleteStoreError(text = snackbarText))
                                emit(
                                    MyAddressesEffect.DeleteStore.Error(deleteStoreResult.error)
                                )
                            }
                        }
                    }
                )
            }
}
