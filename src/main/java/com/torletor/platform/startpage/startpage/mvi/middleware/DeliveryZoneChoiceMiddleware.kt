/*
 * Turns each delivery-zone choice effect into follow-up effects, reading the current start page
 * state once per choice. When no address is selected, it sends the user to the map, picking the
 * map source from the bottom sheet type. Otherwise it saves the selected address with the chosen
 * zone type in the addresses service, navigates according to the bottom sheet type and may add an
 * analytics effect. Any failure is logged and turned into an error effect.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.startpage.startpage.mvi.BottomSheetState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Implements the function type itself, so an instance is invoked directly with the effect and
 * state streams.
 */
internal class DeliveryZoneChoiceMiddleware(
    private val logger: LentaLogger,
    private val addressesService: AddressesService
) : (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    override fun invoke(
        actions: Flow<StartPageEffect>,
        states: Flow<StartPageState>
    ): Flow<StartPageEffect> {
        // flatMapLatest cancels the work for an earlier choice when a newer one arrives, so only
        // the latest choice goes on to finish.
        return actions.filterIsInstance<StartPageEffect.BottomSheet.ReceiveMethod.DeliveryZoneChoice>()
            .flatMapLatest { action ->
                flow {
                    try {
                        // Takes one state snapshot per choice, so state changes made while this
                        // choice runs are not seen.
                        val state = states.first()
                        val selectedAddress = state.addressState.selectedAddress
                        if (selectedAddress == null) {
                            val bottomSheetType = action.bottomSheetType
                            emit(
                                StartPageEffect.Navigation.ToMap(
                                    source = if (bottomSheetType is BottomSheetState.BottomSheetType.CatalogMode) {
                                        // Example: CatalogMode with a ToMain navigationEffect
                                        // gives START_PAGE_HOME, while every other case gives
                                        // START_PAGE_CATALOG.
                                        if (bottomSheetType.navigationEffect is StartPageEffect.Navigation.ToMain) {
                                            SelectOnMapShownSource.START_PAGE_HOME
                                        } else {
                                            SelectOnMapShownSource.START_PAGE_CATALOG
                                        }
                                    } else {
                                        SelectOnMapShownSource.START_PAGE_CATALOG
                                    },
                                    isStoresTabSelected = false,
                                    forceSwitchToTab = true
                                )
                            )
                        } else {
                            // The address is saved before any navigation is emitted, so if saving
                            // throws, the catch path runs and no navigation is emitted.
                            addressesService.setSelectedAddress(selectedAddress, action.deliveryZoneType)
                            val navigation = when (val bottomSheetType = action.bottomSheetType) {
                                is BottomSheetState.BottomSheetType.DeliveryMission -> StartPageEffect.Navigation.ToMain()
                                is BottomSheetState.BottomSheetType.CatalogMode -> bottomSheetType.navigationEffect
                                else -> StartPageEffect.Navigation.ToCatalog
                            }
                            emit(navigation)
                            // The success analytic is emitted only when the user is moving to
                            // delivery from another receive type.
                            if (state.deliveryType != DeliveryType.delivery) {
                                emit(StartPageEffect.Analytic.ChangeOnDeliverySuccess)
                            }
                        }
                        // Loading is cleared on both address paths but not on the failure path.
                        emit(StartPageEffect.BottomSheet.ReceiveMethod.LoadingData(false))
                    } catch (e: Throwable) {
                        // Rethrowing cancellation lets flatMapLatest stop this choice without
                        // logging it or emitting an error.
                        if (e is CancellationException) throw e
                        logger.logError(e, owningTeam = ErrorOwningTeam.GR)
                        emit(StartPageEffect.BottomSheet.ReceiveMethod.Error(e))
                        // The bottom sheet is closed only when the choice failed
                        emit(StartPageEffect.BottomSheet.State(false))
                    }
                }
            }
    }
}
