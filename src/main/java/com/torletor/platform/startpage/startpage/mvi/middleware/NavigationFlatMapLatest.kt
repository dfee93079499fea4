/*
 * Turns one TryToNavigate effect into a stream of start page effects. It reads a single snapshot
 * of the start page state and passes its address, delivery availability, nearby stores, receive
 * method zones, delivery type and selected store to handleTryToNavigate, together with the
 * middleware. The function is an extension on FlowCollector, so everything it yields is emitted
 * into the caller's flow.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.entity.startpage.NearbyStore
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

internal class NavigationFlatMapLatest(
    private val states: Flow<StartPageState>,
    private val middleware: CheckAddressAndDeliveryAvailableNavigationMiddleware,
) {

    @Suppress("LongMethod", "ComplexMethod")
    suspend fun FlowCollector<StartPageEffect>.collectNavigation(navigate: StartPageEffect.TryToNavigate) {
        // Only the first state is taken: the call suspends until states emits once, and later
        // changes during handling are not seen.
        val state = states.first()
        val flows: Flow<StartPageEffect> = flow {
            val address: UserAddress? = state.addressState.selectedAddress
            val isDeliveryAvailable: Boolean = state.addressState.isDeliveryAvailable
            val nearbyStores: List<NearbyStore> = state.nearbyStoresState.nearbyStores
            val receiveMethodZones: List<ReceiveMethodZone> = state.missionsState.receiveMethodZones
            val deliveryType: DeliveryType = state.deliveryType
            // Any zone at all counts as the address having a zone, and an empty list gives false.
            val isNeedShowPartDelivery: Boolean = receiveMethodZones.isNotEmpty()
            // The explicitly selected store wins; otherwise the user's store marked as selected
            val currentStore: PickupStore? = state.currentSelectedStore ?: state.addressState.userStores?.find {
                // isSelected is nullable, so null counts as not selected; if neither source yields
                // a store, currentStore stays null.
                it.isSelected == true
            }

            handleTryToNavigate(
                navigate = navigate,
                middleware = middleware,
                state = state,
                currentDeliveryAddress = address,
                isDeliveryAvailable = isDeliveryAvailable,
                nearbyStores = nearbyStores,
                deliveryType = deliveryType,
                selectedStore = currentStore,
                missions = receiveMethodZones,
                addressHasAnyZone = isNeedShowPartDelivery
            )
        }
        // emitAll collects the inner flow into this collector, so the call returns only after
        // handleTryToNavigate has finished emitting.
        emitAll(flows)
    }
}
