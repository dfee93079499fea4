/*
 * Turns each ReceiveMethodsInfo.Get effect into a delivery-mode request and the effects that
 * follow from it, and ignores every other effect. It reads one state snapshot per request and
 * calls the addresses service. On success it stores the data for action preview, records passed
 * address selection when the user has addresses or stores, and emits Fetched and a loading flag.
 * On error it clears the stored preview state.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.startpage.StartPageAddressSelectionRepository
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetReceiveMethodsInfoMiddleware(
    private val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    private val addressesService: AddressesService,
    private val startPageAddressSelectionRepository: StartPageAddressSelectionRepository,
    private val togglesRepository: TogglesRepository
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    override fun invoke(effects: Flow<StartPageEffect>, states: Flow<StartPageState>): Flow<StartPageEffect> =
        effects.filterIsInstance<StartPageEffect.ReceiveMethodsInfo.Get>().transformLatest {
            emitAll(
                flow {
                    // Takes one snapshot before the network call; its isAuthorized value feeds the
                    // loading flag below.
                    val state = states.first()
                    when (val result = addressesService.getDeliveryModeData()) {
                        is NetworkResult.Success -> {
                            actionPreviewUTMRepository.setDeliveryModeResult(result.data)
                            // True with at least one saved address or store; for example, zero
                            // addresses and one store gives true.
                            val hasAddressSelection = result.data.userAddresses.isNotEmpty() || result.data.userStores.isNotEmpty()
                            if (hasAddressSelection) {
                                startPageAddressSelectionRepository.setPassedAddressSelection()
                            }
                            emit(StartPageEffect.ReceiveMethodsInfo.Fetched(result.data, hasAddressSelection))
                            // Loading is true only for an authorized user with no addresses or
                            // stores while the auto-detection toggle is on; any false condition
                            // gives false.
                            emit(
                                StartPageEffect.SetDeliveryDataLoading(
                                    isLoading = state.isAuthorized &&
                                        !hasAddressSelection &&
                                        togglesRepository.expAutoDetectionStoreForNewUser()
                                )
                            )
                        }
                        is NetworkResult.Error -> {
                            actionPreviewUTMRepository.clearStateShowActionPreview()
                            emit(StartPageEffect.SetDeliveryDataLoading(isLoading = false))
                            emit(StartPageEffect.ReceiveMethodsInfo.Error(result.error))
                        }
                    }
                    // Sits after both branches, so every request that runs to the end emits
                    // ClearBlock last.
                    emit(StartPageEffect.ClearBlock)
                }
            )
        }
}
