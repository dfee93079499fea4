/*
 * Answers each LoadAddress.Start effect with the delivery type, selected address and pickup store
 * for the cart finish screen, as a Success or an Error effect. invoke reads one state snapshot and
 * picks a path. One path uses only values cached in addressesService. The other works from a
 * DeliveryModeResult, taken from the cache or fetched, and resolves the store by id or through
 * pickupMethodsRepository by alias. Either path may emit a reload effect before its Success.
 * transformLatest cancels an unfinished load when a newer Start arrives.
 */
package com.torletor.platform.cart.finish.mvi.middleware.cart

import com.lansatec.core.error.isNoInternetError
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.entity.DeliveryModeResult
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements the function type directly, so an instance is called with the effect and state flows
 * and returns only the effects it produces.
 */
class LoadAddressFinishMiddleware(
    private val pickupMethodsRepository: PickupMethodsRepository,
    private val addressesService: AddressesService,
    private val togglesRepository: TogglesRepository
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {
    override fun invoke(
        effects: Flow<CartFinishEffect>,
        states: Flow<CartFinishState>
    ): Flow<CartFinishEffect> = effects
        .filterIsInstance<CartFinishEffect.LoadAddress.Start>().transformLatest { startEffect ->
            emitAll(
                flow {
                    // Takes one state snapshot per Start, suspending until states emits, so later
                    // state changes do not affect this load.
                    val state = states.first()
                    // Either flag selects the delivery-mode path; with both false the cache-only
                    // path runs, which never emits an Error.
                    if (state.expCartSwitchReceivingMethod || state.isOfflineShopChannelEnabled) {
                        loadFromDeliveryMode(startEffect, state)
                    } else {
                        loadFromCache(startEffect)
                    }
                }
            )
        }

    private suspend fun FlowCollector<CartFinishEffect>.loadFromCache(
        startEffect: CartFinishEffect.LoadAddress.Start
    ) {
        // The effect's own type wins, then the cached delivery mode type, then
        // currentDeliveryType(); e.g. a Start with a null deliveryType and no cached mode data
        // uses currentDeliveryType().
        val deliveryType = startEffect.deliveryType
            ?: addressesService.cachedDeliveryModeData?.type
            ?: addressesService.currentDeliveryType()

        val selectedAddress = addressesService.cachedSelectedReceivingAddress
        val selectedPickupStore = addressesService.cachedSelectedPickupAddress
            ?.let(StoreMapper::mapPickupStoreToUserStore)

        emitReloadCartIfNeeded(
            startEffect = startEffect,
            deliveryType = deliveryType
        )

        // isDeliveryAvailable is fixed to true on this path; only the delivery-mode path computes
        // it.
        emit(
            CartFinishEffect.LoadAddress.Success(
                deliveryType = deliveryType,
                userAddress = selectedAddress,
                userStore = selectedPickupStore,
                isDeliveryAvailable = true,
            )
        )
    }

    private suspend fun FlowCollector<CartFinishEffect>.loadFromDeliveryMode(
        startEffect: CartFinishEffect.LoadAddress.Start,
        state: CartFinishState,
    ) {
        // When a result is already cached, no request is made.
        val cachedResult = addressesService.cachedDeliveryModeResult
        if (cachedResult != null) {
            emitFromDeliveryModeResult(
                startEffect = startEffect,
                result = cachedResult,
                state = state,
            )
            return
        }

        // On failure only the Error is emitted, with no reload effect; a no-internet error is
        // shown as non-fullscreen and any other error as fullscreen.
        when (val networkResult = addressesService.getDeliveryModeData()) {
            is NetworkResult.Success -> emitFromDeliveryModeResult(
                startEffect = startEffect,
                result = networkResult.data,
                state = state,
            )

            is NetworkResult.Error -> emit(
                CartFinishEffect.LoadAddress.Error(
                    isFullscreen = !networkResult.error.isNoInternetError(),
                    error = networkResult.error,
                )
            )
        }
    }

    private fun resolveUserAddress(result: DeliveryModeResult): UserAddress? {
        val selectedAddressId = result.selectedAddressId
        val userAddresses = result.userAddresses.filterIsInstance<UserAddress>()
        // Prefers the address whose id equals selectedAddressId, then one flagged selected,
        // ignoring entries that are not UserAddress; returns null when neither matches.
        return userAddresses.find { it.id == selectedAddressId }
            ?: userAddresses.find { it.selected == true }
    }

    private suspend fun FlowCollector<CartFinishEffect>.emitFromDeliveryModeResult(
        startEffect: CartFinishEffect.LoadAddress.Start,
        result: DeliveryModeResult,
        state: CartFinishState,
    ) {
        // A deliveryType on the effect overrides the one in the result.
        val deliveryType = startEffect.deliveryType ?: result.deliveryType
        val userAddress = resolveUserAddress(result = result)
        val activeStore = result.resolveActiveStore(
            legacyDeliveryStoreAlias = state.cartState.cart?.deliveryStoreAlias,
        )
        val pickupStore = activeStore?.let(StoreMapper::mapPickupStoreToUserStore)
        // Falls back to the cart's alias when no store was resolved, so the availability check
        // still gets a store alias.
        val activeDeliveryStoreAlias = activeStore?.alias ?: state.cartState.cart?.deliveryStoreAlias
        val deliveryMissionAvailable = resolveDeliveryMissionAvailable(
            result,
            userAddress,
            activeDeliveryStoreAlias,
        )

        // The reload effect goes out before Success, the same order as the cache path.
        emitReloadCartIfNeeded(
            startEffect = startEffect,
            deliveryType = deliveryType
        )

        emit(
            CartFinishEffect.LoadAddress.Success(
                deliveryType = deliveryType,
                userAddress = userAddress,
                userStore = pickupStore,
                isDeliveryAvailable = deliveryMissionAvailable,
            )
        )
    }

    private suspend fun FlowCollector<CartFinishEffect>.emitReloadCartIfNeeded(
        startEffect: CartFinishEffect.LoadAddress.Start,
        deliveryType: DeliveryType?,
    ) {
        // Nothing is emitted unless the Start asked for a reload.
        if (!startEffect.reloadCart) return

        // The toggle chooses between a cart lookup reload, which does not carry deliveryType, and
        // a delivery interval reload, which does.
        if (togglesRepository.expCheapNoIntervals()) {
            emit(
                CartFinishEffect.Cart.CartLookupLoad.Start(
                    needCheckDelivery = startEffect.needCheckDelivery,
                )
            )
        } else {
            emit(
                CartFinishEffect.LoadDeliveryInterval.Start(
                    needCheckDelivery = startEffect.needCheckDelivery,
                    deliveryType = deliveryType,
                )
            )
        }
    }

    // Store id priority: selected store, then active zone's store, then the address's delivery store;
    // falls back to the selected user store, then to the first one.
    private suspend fun DeliveryModeResult.resolveActiveStore(
        legacyDeliveryStoreAlias: String?,
    ): PickupStore? {
        val userAddress = resolveUserAddress(result = this)
        // Delivery mode resolves only through the delivery-store lookup and never reaches the
        // selected or first-store fallbacks below, so it can return null.
        if (deliveryType.isDelivery()) {
            return resolveDeliveryStore(
                result = this,
                userAddress = userAddress,
                legacyDeliveryStoreAlias = legacyDeliveryStoreAlias,
            )
        }

        val activeZone = resolveActiveZone(this, userAddress)
        // Non-positive ids count as absent, and toIntOrNull drops a non-numeric deliveryStoreId.
        // Example: with selectedStoreId 0 and a zone store id of 12, 12 is used.
        val activeStoreId = selectedStoreId?.takeIf { it > 0 }
            ?: activeZone?.store?.storeId?.takeIf { it > 0 }
            ?: userAddress?.deliveryStoreId?.toIntOrNull()?.takeIf { it > 0 }

        // A chosen id is matched first in userStores, then through the zone with that store id,
        // whose alias is looked up remotely. If both fail, or no id was found, the selected store
        // and then the first store are taken. Null results only when userStores holds no
        // PickupStore.
        return activeStoreId?.let { storeId ->
            userStores.filterIsInstance<PickupStore>().firstOrNull { it.id == storeId }
                ?: zones.filterIsInstance<ReceiveMethodZone>()
                    .firstOrNull { it.store.storeId == storeId }
                    ?.let { zone ->
                        resolveStoreByAlias(alias = zone.store.storeAlias)
                    }
        } ?: userStores.filterIsInstance<PickupStore>().firstOrNull { it.isSelected == true }
            ?: userStores.filterIsInstance<PickupStore>().firstOrNull()
    }

    // Tries the delivery zone alias, then the cart's alias, then the store id of the zone or address.
    private suspend fun resolveDeliveryStore(
        result: DeliveryModeResult,
        userAddress: UserAddress?,
        legacyDeliveryStoreAlias: String?,
    ): PickupStore? {
        val resolvedZoneAlias = resolveDeliveryZoneAlias(result, userAddress)
        // Each alias lookup is a repository call, and a found store ends the search early.
        resolveStoreByAlias(alias = resolvedZoneAlias)?.let { return it }

        // The cart's alias is tried only after the zone alias fails to resolve.
        resolveStoreByAlias(alias = legacyDeliveryStoreAlias)?.let { return it }

        val activeZone = resolveActiveZone(result, userAddress)
        val activeStoreId = activeZone?.store?.storeId?.takeIf { it > 0 }
            ?: userAddress?.deliveryStoreId?.toIntOrNull()?.takeIf { it > 0 }

        // The id is matched only in userStores, with no selected or first-store fallback, so null
        // is returned when no store has that id.
        return activeStoreId?.let { storeId ->
            result.userStores.filterIsInstance<PickupStore>().firstOrNull { it.id == storeId }
        }
    }

    private suspend fun resolveStoreByAlias(alias: String?): PickupStore? {
        // A null or blank alias skips the request.
        if (alias.isNullOrBlank()) return null

        // Any error yields null, the same as no match, so callers move on to their next fallback.
        return when (val result = pickupMethodsRepository.getStoreByAlias(alias = alias)) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Error -> null
        }
    }
}
