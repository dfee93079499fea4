/*
 * Turns each delivery-or-mission selection effect into navigation and bottom-sheet effects, based
 * on one snapshot of the current start-page state. Selections are dropped while no receive-method
 * zones are known. With an order being edited, the user is told the method can't change. Without a
 * selected address, the user is sent to the map. Otherwise the address is stored with the chosen
 * zone type before navigating. A failure at any step becomes a logged error plus error,
 * sheet-close and loader-off effects.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.missions

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class MissionTypeMiddleware(
    val logger: LentaLogger,
    val addressesService: AddressesService,
    val togglesRepository: TogglesRepository
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    override fun invoke(
        feature: Flow<StartPageEffect>,
        states: Flow<StartPageState>
    ): Flow<StartPageEffect> {
        return feature
            .filterIsInstance<StartPageEffect.DeliveryTypeEffect.DeliveryOrMissionSelected>()
            .filter { states.first().missionsState.receiveMethodZones.isNotEmpty() }
            .flatMapLatest { act ->
                flow<StartPageEffect> {
                    try {
                        // Read again after the filter, so the state here can differ from the one
                        // the filter checked.
                        val state = states.first()
                        if (state.orderState.isOrderEditing) {
                            // This exit skips the loader and the LoadingData(false) effect below.
                            emit(StartPageEffect.Navigation.ShowCanNotChange)
                            return@flow
                        }

                        if (act.showLoader) emit(StartPageEffect.ShowDeliveryModeSetupState(true))

                        val selectedAddress = state.addressState.selectedAddress

                        // For example, with the experiment on and no saved addresses the map opens
                        // with the catalog source; with one saved address it uses the home source.
                        if (selectedAddress == null) {
                            emit(
                                StartPageEffect.Navigation.ToMap(
                                    // Catalog source only with the directory experiment on and no saved addresses
                                    SelectOnMapShownSource.START_PAGE_CATALOG.takeIf {
                                        togglesRepository.expChangeDirectoryGr31213122() && state.addressState.userAddresses.isEmpty()
                                    } ?: SelectOnMapShownSource.START_PAGE_HOME,
                                    false,
                                    true
                                )
                            )
                        } else {
                            val deliveryType = state.deliveryType

                            // Runs before any navigation, so if it throws the user stays put and
                            // the catch branch reports the error.
                            addressesService.setSelectedAddress(selectedAddress, act.zoneType)

                            // For example, a user switching from a non-delivery type gets the
                            // success analytic; one already on delivery does not.
                            if (deliveryType != DeliveryType.delivery) {
                                emit(StartPageEffect.Analytic.ChangeOnDeliverySuccess)
                            }

                            emit(
                                if (togglesRepository.expChangeDirectoryGr31213122())
                                    StartPageEffect.Navigation.ToCatalog
                                else
                                    StartPageEffect.Navigation.ToMain()
                            )
                        }
                        emit(StartPageEffect.BottomSheet.ReceiveMethod.LoadingData(false))
                    } catch (error: Throwable) {
                        // Cancellation from flatMapLatest must propagate rather than be reported
                        // as an error.
                        if (error is CancellationException) throw error
                        logger.logError(error, owningTeam = ErrorOwningTeam.GR)
                        emit(StartPageEffect.BottomSheet.ReceiveMethod.Error(error))
                        emit(StartPageEffect.BottomSheet.State(false))
                        emit(StartPageEffect.ShowDeliveryModeSetupState(false))
                    }
                }
            }
    }
}
