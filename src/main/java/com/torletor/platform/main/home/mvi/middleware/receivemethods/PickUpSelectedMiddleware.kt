/*
 * Turns a change to the pickup or shop tab into a delivery-mode update on the server, and emits
 * the effects that follow from it. Tab-change actions are first filtered by whether the brand
 * supports a start page. The current home state then supplies the selected store and address.
 * Depending on that state, the code either opens the map address picker or calls setDeliveryMode
 * and maps the result to success, analytics or error effects.
 */
package com.torletor.platform.main.home.mvi.middleware.receivemethods

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.it
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.main.home.mvi.effects.AnalyticsEffect
import com.torletor.platform.main.home.mvi.effects.DeliveryMissionEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class PickUpSelectedMiddleware(
    private val addressesService: AddressesService,
    private val brandConfigProvider: BrandConfigProvider,
    private val togglesRepository: TogglesRepository
) : (Flow<Any>, Flow<HomeState>) -> Flow<Any> {
    /**
     * Only tab-change actions go through, so the flow returned here carries just the effects this
     * class makes.
     */
    override operator fun invoke(actions: Flow<Any>, states: Flow<HomeState>): Flow<Any> =
        actions.filterIsInstance<DeliveryMissionEffect.ChangeMissionType>().filter {
            val type = DeliveryType.it(it.newSelectedTab.type)
            states.first()
            // With a start page both pickup and shop count, otherwise only pickup
            val isPickUp = if (brandConfigProvider.startPage().supportsStartPage) type.isPickupOrShop else null
            isPickUp ?: type.isPickup
        }.transformLatest { action ->
            val state = states.first()
            val store = state.receiveMethodsState.selectedPickupStore
            val address = state.receiveMethodsState.selectedUserAddress
            val supportsStartPage = brandConfigProvider.startPage().supportsStartPage
            // Without start-page support, picking pickup with no store, or with a store whose
            // pickup is off, opens the map picker; the return skips the server call.
            if (!supportsStartPage && action.newSelectedTab.type == "pickup" && (store == null || !store.pickupEnable)
            ) {
                emitAll(
                    flowOf(
                        NavigationEffect.ReceiveMethods.OpenSelectAddressOnMap(true, 1)
                    )
                )
                return@transformLatest
            }
            val pickupMode =
                if (supportsStartPage && (action.newSelectedTab.type == "pickup" && store != null && !store.pickupEnable || action.newSelectedTab.type == "shop")) {
                    DeliveryType.shop
                } else if (action.newSelectedTab.type == "pickup") {
                    DeliveryType.pickup
                } else {
                    DeliveryType.delivery
                }
            // Autodetection is sent as true only when the toggle is on, the mode is pickup or shop
            // and the store's flag is exactly true. A null store sends false and a null store id.
            emitAll(
                when (val result = addressesService.setDeliveryMode(
                    DeliveryModeData(
                        pickupMode,
                        store?.id,
                        address?.id,
                        if (togglesRepository.expAutoDetectionStoreForNewUser() && pickupMode.isPickupOrShop) store?.autodetection == true else false
                    )
                )) {
                    is NetworkResult.Success<*, *> -> flow {
                        emit(DeliveryMissionEffect.SuccessMissionChange(action.newSelectedTab))
                        // The analytics effect comes after the success effect, and only for shop
                        // mode.
                        if (pickupMode == DeliveryType.shop) {
                            emit(AnalyticsEffect.StoreMode.Success)
                        }
                    }
                    is NetworkResult.Error<*, *> -> flowOf(DeliveryMissionEffect.SelectError(result.error))
                }
            )
        }
}
