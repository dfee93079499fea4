/*
 * Turns a delivery-or-mission selection on the start page into UI and navigation effects, but only
 * while no receive-method zones are loaded. For each selection it shows a setup loading state,
 * reads the latest state and the cached delivery flag, and then fetches the user's addresses. A
 * failed fetch is logged and reported as an error effect. A successful fetch leads to an
 * address-choice sheet, the catalog or main screen, or the map. transformLatest cancels a run
 * still in progress when a newer selection arrives.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.missions

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Works as a function from the effect and state streams to a stream of new effects, so it can be
 * plugged in as a middleware.
 */
class DeliveryTypeMiddleware(
    private val logger: LentaLogger,
    private val addressesService: AddressesService,
    private val togglesRepository: TogglesRepository
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<StartPageEffect>,
        states: Flow<StartPageState>
    ): Flow<StartPageEffect> =
        actions.filterIsInstance<StartPageEffect.DeliveryTypeEffect.DeliveryOrMissionSelected>()
            .filter { states.first().missionsState.receiveMethodZones.isEmpty() }
            .transformLatest { action ->
                emitAll(flow {
                    emit(StartPageEffect.ShowDeliveryModeSetupState(true))
                    // The state is read once, before the network call, so changes made during the
                    // fetch do not affect which branch is chosen.
                    val latestState = states.first()
                    val canDelivery = addressesService.cachedCanDelivery
                    val searchAddresses = addressesService.searchUserAddresses()

                    when (searchAddresses) {
                        is NetworkResult.Error -> {
                            val error = searchAddresses.error as BaseNetworkError
                            // The error is logged before the effects are emitted, and the setup
                            // state is switched off last.
                            logger.logError(error, owningTeam = ErrorOwningTeam.GR)
                            emit(StartPageEffect.ReceiveMethodsInfo.Error(error))
                            emit(StartPageEffect.ShowDeliveryModeSetupState(false))
                        }
                        is NetworkResult.Success -> {
                            val userAddresses = searchAddresses.data
                            when {
                                // This check comes first, so the address-choice sheet wins over
                                // navigation even when an address is already selected.
                                latestState.missionsState.isDataRequested &&
                                    !latestState.missionsState.isSuccessfullyFetched && canDelivery -> {
                                    emit(StartPageEffect.ShowDeliveryModeSetupState(false))
                                    emit(StartPageEffect.BottomSheet.ReceiveMethod.AddressChoice)
                                }
                                latestState.addressState.selectedAddress != null -> {
                                    emit(
                                        if (togglesRepository.expChangeDirectoryGr31213122()) {
                                            StartPageEffect.Navigation.ToCatalog
                                        } else {
                                            StartPageEffect.Navigation.ToMain()
                                        }
                                    )
                                }
                                else -> {
                                    // The if gives either START_PAGE_CATALOG or null, and the
                                    // elvis turns null into START_PAGE_HOME. For example, with the
                                    // toggle on and no saved user addresses the source is CATALOG;
                                    // with the toggle off it is HOME.
                                    emit(
                                        StartPageEffect.Navigation.ToMap(
                                            if (togglesRepository.expChangeDirectoryGr31213122() &&
                                                latestState.addressState.userAddresses.isEmpty()
                                            ) {
                                                SelectOnMapShownSource.START_PAGE_CATALOG
                                            } else {
                                                null
                                            } ?: SelectOnMapShownSource.START_PAGE_HOME,
                                            false,
                                            true
                                        )
                                    )
                                }
                            }
                        }
                    }
                })
            }

}
