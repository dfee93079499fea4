/*
 * Reacts to mission tab changes on the home screen by turning each ChangeMissionType action whose
 * tab is neither pickup nor shop into follow-up effects. For each change it reads a HomeState
 * snapshot and the brand config. It then either routes the user to pick an address on the map, or
 * saves the selected address with the new tab type through AddressesService. It emits a success or
 * error effect from the network result, updates the local delivery mode when the mapped type
 * differs from the previous one, and may emit a content reload afterwards.
 */
package com.torletor.platform.main.home.mvi.middleware.receivemethods

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.main.home.mvi.effects.ContentReloadTriggerEffect
import com.torletor.platform.main.home.mvi.effects.DeliveryMissionEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Implements a function type from the action and state flows to an output flow, so the middleware
 * can be invoked like a lambda.
 */
class DeliveryTypeSelectedMiddleware(
    private val addressesService: AddressesService,
    private val brandConfigProvider: BrandConfigProvider
) : (Flow<Any>, Flow<HomeState>) -> Flow<Any> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actionFlow: Flow<Any>,
        stateFlow: Flow<HomeState>
    ): Flow<Any> {
        // flatMapLatest cancels the work for an earlier change when a newer ChangeMissionType
        // arrives, so only the latest selection finishes emitting.
        return actionFlow
            .filterIsInstance<DeliveryMissionEffect.ChangeMissionType>()
            .filterNot {
                // Pickup and shop tabs are dropped here and never reach the address or mode logic
                // below.
                it.newSelectedTab.type == "pickup" ||
                        it.newSelectedTab.type == "shop"
            }
            .flatMapLatest { value: DeliveryMissionEffect.ChangeMissionType ->
                val selectedUserAddress =
                    stateFlow.first().receiveMethodsState.selectedUserAddress

                val isTwoTabsForMission =
                    brandConfigProvider.home().isTwoTabsForMission

                flow<Any> {
                    // In two-tab brands, a tab change made before any address is chosen only sends
                    // the user to the map and skips everything else.
                    if (isTwoTabsForMission && selectedUserAddress == null) {
                        emit(NavigationEffect.ReceiveMethods.OpenSelectAddressOnMap())
                    } else {
                        val newMissionTab = value.newSelectedTab
                        // Read before setSelectedAddress runs, so the later comparisons use the
                        // type that was in effect before this change.
                        val oldDeliveryType = addressesService.currentDeliveryType()
                        // State is read again inside the flow to get the address at collection
                        // time.
                        val currentSelectedUserAddress =
                            stateFlow.first().receiveMethodsState.selectedUserAddress

                        if (currentSelectedUserAddress == null) {
                            emit(DeliveryMissionEffect.SuccessMissionChange(newMissionTab))
                        } else {
                            // The plain delivery tab is sent as a null type, while any other tab,
                            // such as fast, passes its own type string.
                            val addressResult = addressesService.setSelectedAddress(
                                currentSelectedUserAddress,
                                if (newMissionTab.type == "delivery") null else newMissionTab.type
                            )
                            when (addressResult) {
                                is NetworkResult.Success -> {
                                    emit(DeliveryMissionEffect.SuccessMissionChange(newMissionTab))
                                }

                                is NetworkResult.Error -> {
                                    emit(DeliveryMissionEffect.SelectError(addressResult.error))
                                }
                            }
                        }

                        // For example, the fast tab maps to the delivery name, so switching from
                        // delivery to fast skips the mode update, while a tab typed x differs from
                        // delivery and triggers it.
                        val newMissionType = when (newMissionTab.type) {
                            "fast", "common", "zoo" -> DeliveryType.delivery.name
                            else -> newMissionTab.type
                        }
                        if (newMissionType != oldDeliveryType.name) {
                            val cachedModeData =
                                addressesService.cachedDeliveryModeData
                                    ?.copy(DeliveryType.delivery)
                                    ?: DeliveryModeData(DeliveryType.delivery)
                            addressesService.setLocalDeliveryMode(cachedModeData)
                        }
                        // The check uses the old type, so it runs even when the address request
                        // above failed.
                        if (oldDeliveryType.isDelivery() && !brandConfigProvider.startPage().supportsStartPage) {
                            // Reload content after the receive method has changed
                            emit(ContentReloadTriggerEffect.ReceiveMethodChanged())
                        }
                    }
                }
            }
    }
}
