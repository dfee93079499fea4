/*
 * Handles SetDeliveryData effects by saving the chosen delivery mode through the addresses service
 * and answering with a navigation effect. Each effect takes one snapshot of the screen state,
 * picks the delivery type, then sends the request. A failed request shows an error snackbar and
 * leads back. A successful one records the selected store in the UTM repository and leads to the
 * action details. Effects are handled strictly one after another, so two requests never run at
 * once.
 */
package com.torletor.platform.actionpreview.actionpreview.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.action_preview.toDomain
import com.torletor.platform.actionpreview.ActionPreviewArguments
import com.torletor.platform.actionpreview.ActionPreviewErrorTextFormatter
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewState
import com.torletor.platform.lentapay.LentaPayGlobalSnackbar
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

/**
 * Works as a function from the effect and state streams to a stream of new effects, and only ever
 * returns navigation effects.
 */
class SetDeliveryDataMiddleware(
    private val args: ActionPreviewArguments,
    private val errorTextFormatter: ActionPreviewErrorTextFormatter,
    private val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val addressesService: AddressesService,
    private val togglesRepository: TogglesRepository
) : (Flow<ActionPreviewEffect>, Flow<ActionPreviewState>) -> Flow<ActionPreviewEffect> {
    override fun invoke(
        effects: Flow<ActionPreviewEffect>,
        states: Flow<ActionPreviewState>
    ): Flow<ActionPreviewEffect> {
        // Other effect types are dropped; flatMapConcat waits for each inner flow to finish before
        // it takes the next SetDeliveryData.
        return effects
            .filterIsInstance<ActionPreviewEffect.SetDeliveryData>()
            .flatMapConcat { effect ->
                flow {
                    // Reads the latest state once per effect and suspends until the state flow
                    // emits something.
                    val state = states.first()
                    // Without the shop v2 experiment the delivery type comes from the screen arguments
                    val deliveryType: DeliveryType = if (!togglesRepository.expModeShopV2().isEnabled) {
                        // For example, with the experiment off and no type in the arguments,
                        // pickup is sent even if the effect carried a different type.
                        args.deliveryType ?: DeliveryType.pickup
                    } else {
                        effect.deliveryType
                    }

                    when (
                        val response = addressesService.setDeliveryMode(
                            DeliveryModeData(
                                type = deliveryType,
                                storeId = effect.storeId
                            )
                        )
                    ) {
                        is NetworkResult.Error -> {
                            val error = response.error as BaseNetworkError
                            val snackbarErrorText = errorTextFormatter.getSnackbarErrorText(error)
                            // The snackbar is requested before Back is emitted.
                            globalSnackbarNotificator
                                .showSnackbar(
                                    LentaPayGlobalSnackbar.ErrorMessage(
                                        snackbarErrorText
                                    )
                                )
                            emit(ActionPreviewEffect.Navigation.Back)
                        }

                        is NetworkResult.Success -> {
                            val store = state.myStores?.find {
                                it.id == effect.storeId
                            }?.toDomain() ?: effect.store

                            if (store != null) {
                                // copy leaves the source store unchanged and marks only the copy
                                // as selected.
                                val updatedStore = store.copy(isSelected = true)

                                actionPreviewUTMRepository.updateDeliveryModeResult(
                                    updatedStore,
                                    type = deliveryType
                                )
                            }

                            // Emitted even when no store was found and the repository was not
                            // updated.
                            emit(ActionPreviewEffect.Navigation.ToActionDetails)
                        }
                    }
                }
            }
    }
}
