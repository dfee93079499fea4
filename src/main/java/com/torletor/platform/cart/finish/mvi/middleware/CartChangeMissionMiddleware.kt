/*
 * Turns each ChangeMission effect into cart effects that switch the receiving method to shop,
 * pickup or delivery. invoke keeps only ChangeMission actions and reads one state snapshot per
 * action; transformLatest cancels a switch still in progress when a newer ChangeMission arrives.
 * Each switch path asks AddressesService to store the new mode, reports the change to analytics on
 * success, and then emits LoadAddress.Success followed by LoadAddress.Start. A failed request
 * emits an error snackbar instead, and a missing address or store emits a navigation effect.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.middleware.cart.resolveDeliveryZoneAlias
import com.torletor.platform.cart.finish.mvi.middleware.edit.order.getMessage
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.entity.DeliverySource
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.receivemethod.myadresses.MyAddressesPreselectedTab
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.useraddress.data.UserStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Switches the receiving method when a ChangeMission effect arrives.
 */
class CartChangeMissionMiddleware(
    private val addressesService: AddressesService,
    private val receiveMethodAnalytics: ReceiveMethodAnalytics,
) : (Flow<Any>, Flow<CartFinishState>) -> Flow<Any> {

    override fun invoke(
        actions: Flow<Any>,
        states: Flow<CartFinishState>,
    ): Flow<Any> = actions
        .filterIsInstance<CartFinishEffect.ChangeMission>()
        .transformLatest { action ->
            emitAll(
                flow<CartFinishEffect> {
                    // first() takes the state at the moment the action is handled, so state
                    // changes made while the switch runs are not seen by it.
                    val state = states.first()
                    // When this flag is false the inner flow ends without emitting anything, so
                    // ChangeMission has no effect.
                    if (!state.expCartSwitchReceivingMethod) return@flow
                    // The mission is matched by its enum name as a string; any name other than
                    // "shop" or "pickup" goes down the delivery path and is passed on as the zone
                    // type.
                    val targetMission = action.missionType.name
                    val alreadyActive = when (targetMission) {
                        "shop" -> state.deliveryType.isShop()
                        "pickup" -> state.deliveryType.isPickup()
                        else -> state.deliveryType.isDelivery()
                    }
                    // Asking for the mode that is already active ends the flow without any network
                    // call or effect.
                    if (alreadyActive) return@flow
                    // this is the inner flow's collector, so every effect the helpers emit is
                    // forwarded by emitAll.
                    when (targetMission) {
                        "shop" -> switchToShop(
                            collector = this,
                            state = state,
                        )

                        "pickup" -> switchToPickup(
                            collector = this,
                            state = state,
                        )

                        else -> switchToDelivery(
                            collector = this,
                            state = state,
                            targetZoneType = targetMission,
                        )
                    }
                },
            )
        }

    /**
     * Delivery needs an address: the one in state, else the cached selected receiving address;
     * with neither, the map picker is opened and no request is sent.
     */
    private suspend fun switchToDelivery(
        collector: FlowCollector<CartFinishEffect>,
        state: CartFinishState,
        targetZoneType: String,
    ) {
        val selectedAddress = state.deliveryAddressState?.address
            ?: addressesService.cachedSelectedReceivingAddress
        if (selectedAddress == null) {
            collector.emit(CartFinishEffect.Navigation.OpenSelectAddressOnMap)
            return
        }
        // A blank target falls back to the address's own zone type, or to an empty string if that
        // is null; a non-blank target always wins over the address value.
        val zoneType = targetZoneType.ifBlank { selectedAddress.zoneType.orEmpty() }
        when (
            val result = addressesService.setSelectedAddress(
                selectedAddress,
                zoneType,
            )
        ) {
            is NetworkResult.Success -> {
                receiveMethodAnalytics.onMissionChanged(
                    "delivery",
                    DeliverySource.CART,
                )
                // The address is copied with the zone type that was actually sent, so the emitted
                // address matches the request and not the stale stored zone type.
                emitOptimisticMission(
                    collector = collector,
                    deliveryType = DeliveryType.delivery,
                    userAddress = selectedAddress.copy(zoneType = zoneType),
                    userStore = state.pickupStoreState?.store,
                    isDeliveryMissionAvailable = state.isDeliveryMissionAvailable,
                )
            }

            is NetworkResult.Error -> emitError(collector, result.error)
        }
    }

    /**
     * The store id must parse as an Int; a missing store or a non-numeric id opens the checkout
     * address screen on the pickup tab instead of calling the service.
     */
    private suspend fun switchToPickup(
        collector: FlowCollector<CartFinishEffect>,
        state: CartFinishState,
    ) {
        val store = resolveStoreForPickup(state)
        val storeId = store?.id?.toIntOrNull()
        if (storeId == null) {
            collector.emit(
                CartFinishEffect.Navigation.OpenCheckoutAddress(
                    preselectedTab = MyAddressesPreselectedTab.PICKUP,
                ),
            )
            return
        }

        val pickupGoal = DeliveryType.pickup
        // addressId is the current delivery address id when one exists and null otherwise; the
        // service call itself does not fall back to the cached address.
        val request = DeliveryModeData(
            type = pickupGoal,
            storeId = storeId,
            addressId = state.deliveryAddressState?.address?.id,
        )
        when (val result = addressesService.setDeliveryMode(request)) {
            is NetworkResult.Success -> {
                receiveMethodAnalytics.onMissionChanged(
                    "pickup",
                    DeliverySource.CART,
                )
                emitOptimisticMission(
                    collector = collector,
                    deliveryType = pickupGoal,
                    userAddress = state.deliveryAddressState?.address,
                    userStore = store,
                    isDeliveryMissionAvailable = state.isDeliveryMissionAvailable,
                )
            }

            is NetworkResult.Error -> emitError(collector, result.error)
        }
    }

    /**
     * Follows the same steps as switchToPickup, but sends the shop type and reports "shop"; an
     * unresolved store also opens the pickup tab.
     */
    private suspend fun switchToShop(
        collector: FlowCollector<CartFinishEffect>,
        state: CartFinishState,
    ) {
        val store = resolveStoreForPickup(state)
        val storeId = store?.id?.toIntOrNull()
        if (storeId == null) {
            collector.emit(
                CartFinishEffect.Navigation.OpenCheckoutAddress(
                    preselectedTab = MyAddressesPreselectedTab.PICKUP,
                ),
            )
            return
        }

        val shopGoal = DeliveryType.shop
        val request = DeliveryModeData(
            type = shopGoal,
            storeId = storeId,
            addressId = state.deliveryAddressState?.address?.id,
        )
        when (val result = addressesService.setDeliveryMode(request)) {
            is NetworkResult.Success -> {
                receiveMethodAnalytics.onMissionChanged(
                    "shop",
                    DeliverySource.CART,
                )
                emitOptimisticMission(
                    collector = collector,
                    deliveryType = shopGoal,
                    userAddress = state.deliveryAddressState?.address,
                    userStore = store,
                    isDeliveryMissionAvailable = state.isDeliveryMissionAvailable,
                )
            }

            is NetworkResult.Error -> emitError(collector, result.error)
        }
    }

    /**
     * In delivery mode this finds the store that serves the delivery zone, trying the alias
     * resolved from the cached delivery mode result first and then the cart's deliveryStoreAlias.
     * A blank alias or a failed lookup falls back to the pickup store in state. In any other mode
     * that pickup store is returned directly, without a network call.
     */
    suspend fun resolveStoreForPickup(state: CartFinishState): UserStore? {
        if (state.deliveryType.isDelivery()) {
            val deliveryAddress = state.deliveryAddressState?.address
                ?: addressesService.cachedSelectedReceivingAddress
            val zoneAlias =
                resolveDeliveryZoneAlias(
                    result = addressesService.cachedDeliveryModeResult,
                    address = deliveryAddress,
                )
                    ?: state.cartState.cart?.deliveryStoreAlias
            // isNullOrBlank covers both a missing alias and an empty one, so getStoreByAlias is
            // only called with real text.
            if (zoneAlias.isNullOrBlank()) {
                return state.pickupStoreState?.store
            }
            // A successful lookup is mapped into a UserStore so both branches return the same
            // type.
            return when (val result = addressesService.getStoreByAlias(zoneAlias)) {
                is NetworkResult.Success -> StoreMapper.mapPickupStoreToUserStore(result.data)
                is NetworkResult.Error -> state.pickupStoreState?.store
            }
        }
        return state.pickupStoreState?.store
    }

    private suspend fun emitError(
        collector: FlowCollector<CartFinishEffect>,
        e: BaseNetworkError,
    ) {
        // A null error message becomes empty snackbar text rather than skipping the effect.
        collector.emit(CartFinishEffect.ErrorSnackBarShow(textError = e.getMessage().orEmpty()))
    }

    /**
     * Emits two effects in a fixed order: first Success, carrying the new type, address, store and
     * the delivery availability from state; then Start for the same type.
     */
    suspend fun emitOptimisticMission(
        collector: FlowCollector<CartFinishEffect>,
        deliveryType: DeliveryType,
        userAddress: UserAddress?,
        userStore: UserStore?,
        isDeliveryMissionAvailable: Boolean,
    ) {
        collector.emit(
            CartFinishEffect.LoadAddress.Success(
                deliveryType = deliveryType,
                userAddress = userAddress,
                userStore = userStore,
                isDeliveryAvailable = isDeliveryMissionAvailable,
            ),
        )
        // Start always reports delivery and pickup as available, whatever the state says; only
        // Success carries the availability taken from state.
        collector.emit(
            CartFinishEffect.LoadAddress.Start(
                isDeliveryAvailable = true,
                isPickupAvailable = true,
                deliveryType = deliveryType,
            ),
        )
    }
}
