/*
 * Turns each address choice into a server-side switch to delivery mode, then emits one navigation
 * effect. The class is a function from the effect and state flows to a new effect flow. It keeps
 * only Choose.Address effects, and flatMapConcat handles them one at a time, so a later choice
 * waits until the earlier request and its emits finish. On success it stores the chosen address
 * and moves to action details. If there is no address to store, or the request fails, it goes
 * back; a failure also shows a snackbar.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.actionpreview.ActionPreviewArguments
import com.torletor.platform.actionpreview.ActionPreviewErrorTextFormatter
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewState
import com.torletor.platform.lentapay.LentaPayGlobalSnackbar
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.receivemethod.utils.toAlias
import com.torletor.platform.services.api.addresses.AddressesService
import com.lansatec.core.error.errors.BaseNetworkError

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

internal class ChooseAddressMiddleware(
    private val addressesService: AddressesService,
    private val args: ActionPreviewArguments,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: ActionPreviewErrorTextFormatter,
    private val actionPreviewUTMRepository: ActionPreviewUTMRepository,
) : (Flow<ActionPreviewEffect>, Flow<ActionPreviewState>) -> Flow<ActionPreviewEffect> {

    @ExperimentalCoroutinesApi
    override fun invoke(
        effects: Flow<ActionPreviewEffect>,
        states: Flow<ActionPreviewState>
    ): Flow<ActionPreviewEffect> =
        effects
            .filterIsInstance<ActionPreviewEffect.Choose.Address>()
            .flatMapConcat {
                flow {
                    // Reads a single state snapshot per effect; an address whose selected flag is
                    // null counts as not selected.
                    val newAddress = states.first().myAddresses?.firstOrNull { it.selected ?: false }
                    val currentAddress = addressesService.cachedSelectedReceivingAddress
                    val mode = actionPreviewUTMRepository.deliveryModeResult.value
                    // The zone is used only as a fallback source for setSelectedAddress below.
                    val zone = mode?.zones?.firstOrNull { it.storeAlias == args.alias?.toAlias() }
                    // The first non-null id wins, in this order: the state's selection, the cached
                    // address, the stored mode. For example, no selection in state and a cached
                    // address with id 7 sends 7; the id may still be null.
                    val addressId = newAddress?.id ?: currentAddress?.id ?: mode?.addressId

                    val response = addressesService.setDeliveryMode(
                        DeliveryModeData(
                            type = DeliveryType.delivery,
                            addressId = addressId,
                        )
                    )

                    when (response) {
                        is NetworkResult.Success -> {
                            // This yields newAddress, or currentAddress when it is null. A
                            // mode-only id therefore succeeds on the server but still leads to
                            // Back. The source prefers the argument zone type, then the matched
                            // zone, then the address's own zone type.
                            newAddress.let { currentNewAddress ->
                                (currentNewAddress ?: currentAddress)
                            }?.let { address ->
                                addressesService.setSelectedAddress(
                                    address = address,
                                    source = args.zoneType?.serverValue ?: zone?.type ?: newAddress?.zoneType ?: currentAddress?.zoneType
                                )
                                // Emitted only after setSelectedAddress returns.
                                emit(ActionPreviewEffect.Navigation.ToActionDetails)
                            } ?: emit(ActionPreviewEffect.Navigation.Back)
                        }
                        is NetworkResult.Error -> {
                            // The formatted error text is shown before navigating back.
                            globalSnackbarNotificator.showSnackbar(
                                snackbar = LentaPayGlobalSnackbar.ErrorMessage(
                                    message = errorTextFormatter.getSnackbarErrorText(
                                        error = response.error as BaseNetworkError
                                    )
                                )
                            )
                            emit(ActionPreviewEffect.Navigation.Back)
                        }
                    }
                }
            }
}
