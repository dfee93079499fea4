/*
 * Declares the address, delivery-mode and pickup-store operations, each suspending and returning a
 * NetworkResult that holds either the value or a BaseNetworkError. Next to them it exposes cached
 * state as StateFlows. The default getters read the current value of each flow, so callers get a
 * snapshot without collecting. setLocalDeliveryMode and clearCachedData are plain functions with
 * no NetworkResult; SessionCleanupUseCaseImpl calls both while ending a session.
 */
package com.torletor.platform.services.api.addresses

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.OfflineAutodetection
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.entity.DeliveryModeResult
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.entity.StoresMainResult
import com.torletor.platform.services.addresses.kmp.MappedStateFlow

import kotlinx.coroutines.flow.StateFlow

/**
 * Generic description of an Addresses Service
 */
interface AddressesService {

    suspend fun searchAddresses(query: String?): NetworkResult<List<UserAddress>, out BaseNetworkError>

    suspend fun searchUserAddresses(): NetworkResult<List<UserAddress>, out BaseNetworkError>

    /**
     * On success the result carries a Long instead of Unit, unlike updateAddress and
     * deleteAddress.
     */
    suspend fun addAddress(address: UserAddress): NetworkResult<Long, out BaseNetworkError>

    suspend fun updateAddress(address: UserAddress): NetworkResult<Unit, out BaseNetworkError>

    suspend fun deleteAddress(addressId: Long): NetworkResult<Unit, out BaseNetworkError>

    suspend fun setSelectedAddress(address: UserAddress, source: String?): NetworkResult<Unit, out BaseNetworkError>

    suspend fun getDeliveryMode(): NetworkResult<DeliveryModeData, out BaseNetworkError>

    suspend fun setDeliveryMode(deliveryModeData: DeliveryModeData): NetworkResult<Unit, out BaseNetworkError>

    suspend fun getDeliveryModeData(): NetworkResult<DeliveryModeResult, out BaseNetworkError>

    suspend fun getStoreByAlias(alias: String): NetworkResult<PickupStore, out BaseNetworkError>

    suspend fun getStoreAutodetection(): NetworkResult<OfflineAutodetection, out BaseNetworkError>

    /**
     * The star projection hides the source type of the mapping, so callers can only read the
     * mapped List<ReceiveMethodZone>.
     */
    val cachedDeliveryZonesFlow: MappedStateFlow<*, List<ReceiveMethodZone>>

    val cachedDeliveryModeDataFlow: StateFlow<DeliveryModeData?>
    val cachedDeliveryModeResultFlow: MappedStateFlow<*, DeliveryModeResult?>

    val cachedAllStoresFlow: StateFlow<List<PickupStore>>

    val cachedSelectedReceivingAddressFlow: StateFlow<UserAddress?>

    val cachedSelectedPickupAddressFlow: StateFlow<PickupStore?>

    val cachedUserPickupAddressesFlow: StateFlow<List<PickupStore>>

    val cachedReceivingAddressesFlow: StateFlow<List<UserAddress>>

    val cachedCanDeliveryFlow: StateFlow<Boolean>

    /**
     * Each of these getters reads the flow's value at the moment of access: it neither suspends
     * nor subscribes, so later changes are not seen.
     */
    val cachedDeliveryZones: List<ReceiveMethodZone>
        get() = cachedDeliveryZonesFlow.value

    val cachedDeliveryModeData: DeliveryModeData?
        get() = cachedDeliveryModeDataFlow.value

    val cachedDeliveryModeResult: DeliveryModeResult?
        get() = cachedDeliveryModeResultFlow.value

    val cachedAllStores: List<PickupStore>
        get() = cachedAllStoresFlow.value

    val cachedUserPickupAddresses: List<PickupStore>
        get() = cachedUserPickupAddressesFlow.value

    val cachedReceivingAddresses: List<UserAddress>
        get() = cachedReceivingAddressesFlow.value

    val cachedSelectedReceivingAddress: UserAddress?
        get() = cachedSelectedReceivingAddressFlow.value

    val cachedSelectedPickupAddress: PickupStore?
        get() = cachedSelectedPickupAddressFlow.value

    val cachedCanDelivery: Boolean
        get() = cachedCanDeliveryFlow.value

    suspend fun searchUserStores(): NetworkResult<List<PickupStore>, out BaseNetworkError>

    suspend fun searchAllStores(radius: Int?): NetworkResult<List<PickupStore>, out BaseNetworkError>

    suspend fun storesMain(): NetworkResult<StoresMainResult, out BaseNetworkError>

    /**
     * Unlike deleteAddress, a successful result carries a list of PickupStore rather than Unit.
     */
    suspend fun deleteStore(id: Int): NetworkResult<List<PickupStore>, out BaseNetworkError>

    /**
     * Non-suspending and without a result, so the caller cannot observe failure; session cleanup
     * uses it to reset the mode to DeliveryType.delivery.
     */
    fun setLocalDeliveryMode(data: DeliveryModeData)

    fun clearCachedData()
}
