/*
 * Turns each confirm-start effect from the map screen into a run of follow-up effects. It reads
 * one snapshot of the store state, emits an analytics event and fetches the delivery mode. If an
 * address is already saved, it navigates to address clarification. Otherwise it saves the user's
 * address, or reuses the id from an earlier add request, and then opens the address bottom sheet.
 * transformLatest cancels a confirmation still in progress when a newer Start arrives, and the
 * whole chain runs on the default dispatcher.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.error.errors.UnknownError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.entity.ZoneType
import com.torletor.platform.receivemethod.map.AddressState
import com.torletor.platform.receivemethod.map.ReceiveMethodFlowStatus
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

/**
 * Works as a middleware function that maps the effect and state streams to new effects, and source
 * is passed only into the analytics event.
 */
internal class ConfirmReceiveMethodMiddleware(
    private val dispatchers: AppDispatchers,
    private val addressesService: AddressesService,
    private val source: SelectOnMapShownSource
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> = effects
        .filterIsInstance<SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.Start>()
        .transformLatest {
            emitAll(
                flow {
                    // Takes a single state snapshot, so any state changes during the network calls
                    // below are not seen by this run.
                    val storeState = states.first()
                    val zones = storeState.receiveMethodZones
                    val receiveMethod = zones?.firstOrNull { it.isSelected }

                    // The analytics event is sent before any validation, so it fires even when the
                    // confirmation then fails.
                    emit(
                        SelectOnMapEffect.Analytics.AddressMissionConfirmPressed(
                            source = source,
                            zoneType = receiveMethod?.type.orEmpty()
                        )
                    )

                    val receiveMethodId = storeState.selectedReceiveMethodId
                    val addressState = storeState.addressState
                    // A failed delivery mode request falls back to plain delivery
                    val deliveryMode = when (val deliveryMethodResult = addressesService.getDeliveryMode()) {
                        is NetworkResult.Success -> deliveryMethodResult.data.type
                        is NetworkResult.Error -> DeliveryType.delivery
                    }

                    // Missing zones, an unsuccessful address state or no selected receive method
                    // all end the run with an UnknownError.
                    if (zones == null || addressState !is AddressState.Success || receiveMethodId == null) {
                        emit(SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.NetworkError(error = UnknownError))
                        return@flow
                    }

                    val zone = zones.firstOrNull { it.isSelected }
                    val userAddress = addressState.address

                    // hasSavedAddress is nullable, and only true takes this branch; null and false
                    // go on to save the address.
                    if (storeState.hasSavedAddress == true) {
                        emit(SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.Success)
                        val screenKey = storeState.backNavigationScreenKey.orEmpty()
                        emit(SelectOnMapEffect.Navigate.ClarifyAddress(zoneType = zone?.type, backNavigationScreenKey = screenKey))
                        return@flow
                    }

                    val status = storeState.receiveMethodFlowStatus

                    // If an earlier run already sent the add request, its stored id is used and
                    // addAddress is not called again.
                    val savedAddressId: Long? = if (status is ReceiveMethodFlowStatus.AddAddressRequestHasBeenSent) {
                        status.savedAddressesId
                    } else {
                        when (val addAddressResult = addressesService.addAddress(userAddress)) {
                            is NetworkResult.Success -> addAddressResult.data
                            is NetworkResult.Error -> {
                                emit(SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.NetworkError(error = addAddressResult.error))
                                null
                            }
                        }
                    }
                    // A null id ends the run with no bottom sheet, and when addAddress failed its
                    // error has already been emitted.
                    if (savedAddressId == null) {
                        return@flow
                    }

                    emit(SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.AddRequestHasBeenSent(savedAddressesId = savedAddressId))

                    val lastCameraTarget = storeState.lastCameraTarget
                    // With a known camera target, the sheet's follow-up effect reloads receive
                    // methods for that position and zoom; otherwise it carries Nothing.
                    val nextEffect: SelectOnMapEffect = if (lastCameraTarget != null) {
                        SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Start(lastCameraTarget.latLng, lastCameraTarget.zoom)
                    } else {
                        SelectOnMapEffect.Nothing
                    }
                    val zoneType = ZoneType.byServerValue(zone?.type)
                    val storeAlias = zone?.store?.storeAlias?.toString().orEmpty()
                    // The sheet's callback ignores its argument and yields SetUserAddress built
                    // from the saved id, the selected zone type and the delivery mode found
                    // earlier.
                    emit(
                        SelectOnMapEffect.BottomSheet.Choose.Address(
                            { _ ->
                                listOf(
                                    SelectOnMapEffect.ReceiveMethod.SetUserAddress(
                                        userAddress.copy(id = savedAddressId),
                                        zone?.type,
                                        savedAddressId,
                                        deliveryMode
                                    )
                                )
                            },
                            nextEffect,
                            storeAlias,
                            zoneType
                        )
                    )
                }
            )
        }
        .flowOn(dispatchers.default)
}
