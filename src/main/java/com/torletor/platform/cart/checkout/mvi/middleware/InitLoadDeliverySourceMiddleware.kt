/*
 * Turns each checkout Init effect into a short series of load-result effects. It reads the current
 * delivery type, records the selected pickup store or delivery address in the checkout state
 * repository, and may emit a Store or Address effect for it. It then ends with one of two effects:
 * delivery intervals taken from a handoff that matches the current checkout, or a request to load
 * intervals for the resolved store or address id. Because of flatMapLatest, a new Init cancels the
 * run still in progress for the previous one.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository
import com.torletor.platform.cart.repository.CheckoutStateRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.entity.toIntervalRequestType
import com.torletor.platform.receivemethod.mapper.StoreMapper
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Middleware written as a function from an action flow and a state flow to an output flow; only
 * the action flow is read.
 */
internal class InitLoadDeliverySourceMiddleware(
    private val addressesService: AddressesService,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val checkoutEntryHandoffRepository: CheckoutEntryHandoffRepository,
    private val cartCache: CartCache
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    override fun invoke(actions: Flow<Any>, state: Flow<Any>): Flow<Any> =
        actions
            .filterIsInstance<CheckoutEffect.Init>()
            .flatMapLatest { initEffect ->
                flow {
                    val currentDeliveryAddressAlias = addressesService.currentDeliveryType()
                    val deliveryType = currentDeliveryAddressAlias.toIntervalRequestType()
                    // Only a pickup checkout sets this; it becomes pickupStoreId in the interval
                    // load request.
                    val shopIndex: Int? =
                        if (deliveryType == DeliveryType.pickup) {
                            // A pickup checkout needs a cached selected pickup store; without one,
                            // error() throws IllegalStateException and this Init emits nothing
                            // more.
                            val selectedPickupAddress = addressesService.cachedSelectedPickupAddress
                                ?: error("Did not select pickupStore for pickup")
                            // The store is mapped twice, once for the repository and once for the
                            // emitted Store effect.
                            checkoutStateRepository.pickupStore =
                                StoreMapper.mapPickupStoreToUserStore(selectedPickupAddress)
                            emit(
                                CheckoutEffect.LoadResult.Store(
                                    StoreMapper.mapPickupStoreToUserStore(selectedPickupAddress)
                                )
                            )
                            selectedPickupAddress.id
                        } else {
                            null
                        }
                    // Outside pickup, the cached receiving address is used first, and the network
                    // lookup runs only when nothing is cached.
                    val addressesIndex: Long? =
                        if (deliveryType == DeliveryType.pickup) {
                            null
                        } else {
                            var address = addressesService.cachedSelectedReceivingAddress
                            if (address == null) {
                                when (val result = addressesService.searchUserAddresses()) {
                                    // A failed address lookup ends the flow without emitting anything
                                    is NetworkResult.Error -> {
                                        return@flow
                                    }

                                    is NetworkResult.Success -> {
                                        // Takes the address flagged selected == true; an empty
                                        // list, or a list with none selected, throws.
                                        address = result.data.find { it.selected == true }
                                            ?: error("No address select to delivery")
                                        checkoutStateRepository.deliveryAddress = address
                                    }
                                }
                            } else {
                                checkoutStateRepository.deliveryAddress = address
                            }
                            // The address is still stored and its id returned even when
                            // skipCheckAvailablePickupOnShopByAlias suppresses the Address effect.
                            address?.id.also {
                                if (!initEffect.skipCheckAvailablePickupOnShopByAlias && address != null) {
                                    emit(CheckoutEffect.LoadResult.Address(address))
                                }
                            }
                        }

                    val cartId = cartCache.getCart()?.id
                    // The handoff is consumed once, whether or not it matches the current checkout
                    val storedHandoff = checkoutEntryHandoffRepository.handoff
                    checkoutEntryHandoffRepository.handoff = null
                    // A handoff is reused only when both its delivery type and its cart id match.
                    // For example, a handoff saved for pickup is dropped when the current type is
                    // a delivery type.
                    val currentHandoff = storedHandoff?.takeIf { handoff ->
                        handoff.deliveryType == deliveryType &&
                            handoff.cartId == cartId
                    }

                    when {
                        // A matching handoff is emitted directly as intervals, with isInit and
                        // isLoading both true. If its interval list is empty, the code falls
                        // through to a fresh load.
                        currentHandoff != null && currentHandoff.deliveryIntervals.isNotEmpty() -> {
                            emit(
                                CheckoutEffect.LoadResult.DeliveryIntervals(
                                    deliveryIntervals = currentHandoff.deliveryIntervals,
                                    isInit = true,
                                    isLoading = true,
                                    skipCheckAvailablePickupOnShopByAlias = initEffect.skipCheckAvailablePickupOnShopByAlias,
                                    fromPickupSwitch = initEffect.fromPickupSwitch,
                                    selectedInterval = currentHandoff.selectedInterval
                                )
                            )
                        }

                        else -> {
                            // For pickup, only pickupStoreId is set and userAddressId is null; for
                            // other types, the reverse holds. The delivery type is sent as its
                            // enum name.
                            emit(
                                CheckoutEffect.LoadResult.LoadDeliveryInterval(
                                    userAddressId = addressesIndex,
                                    pickupStoreId = shopIndex,
                                    deliveryType = deliveryType.name,
                                    skipCheckAvailablePickupOnShopByAlias = initEffect.skipCheckAvailablePickupOnShopByAlias,
                                    fromPickupSwitch = initEffect.fromPickupSwitch
                                )
                            )
                        }
                    }
                }
            }
}
