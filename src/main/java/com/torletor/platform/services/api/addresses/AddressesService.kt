package com.torletor.platform.services.api.addresses

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.receivemethod.entity.DeliveryModeResult
import com.torletor.platform.services.addresses.kmp.MappedStateFlow

import kotlinx.coroutines.flow.StateFlow

/**
 * Generic description of an Addresses Service
 */
interface AddressesService {

    suspend fun searchAddresses(query: String?): Any

    suspend fun searchUserAddresses(): Any

    suspend fun addAddress(address: UserAddress): Any

    suspend fun updateAddress(address: UserAddress): Any

    suspend fun deleteAddress(addressId: Long): Any

    suspend fun setSelectedAddress(address: UserAddress, source: String): Any

    suspend fun getDeliveryMode(): Any

    suspend fun setDeliveryMode(data: DeliveryModeData): Any

    suspend fun getDeliveryModeData(): Any

    suspend fun getStoreByAlias(alias: String): Any

    suspend fun getStoreAutodetection(): Any

    val cachedDeliveryZonesFlow: MappedStateFlow<*, List<DeliveryZone>?>

    val cachedDeliveryModeDataFlow: StateFlow<DeliveryModeData?>
    /**
     * Zones and mode result use MappedStateFlow while the rest are plain StateFlow, but every one
     * exposes the value the getters below read.
     */
    val cachedDeliveryModeResultFlow: MappedStateFlow<*, DeliveryModeResult?>

    val cachedAllStoresFlow: StateFlow<List<PickupStore>?>

    val cachedSelectedReceivingAddressFlow: StateFlow<UserAddress?>

    val cachedSelectedPickupAddressFlow: StateFlow<PickupStore?>

    val cachedUserPickupAddressesFlow: StateFlow<List<DeliveryMode>?>

    val cachedReceivingAddressesFlow: StateFlow<List<UserAddress>?>

    val cachedCanDeliveryFlow: StateFlow<Boolean>

    /**
     * Each cached property below reads its flow's current value once; collect the flow itself to
     * see later changes.
     */
    val cachedDeliveryZones: List<DeliveryZone>?
        get() = cachedDeliveryZonesFlow.value

    val cachedDeliveryModeData: DeliveryModeData?
        get() = cachedDeliveryModeDataFlow.value

    val cachedDeliveryModeResult: DeliveryModeResult?
        get() = cachedDeliveryModeResultFlow.value

    val cachedAllStores: List<PickupStore>?
        get() = cachedAllStoresFlow.value

    val cachedUserPickupAddresses: List<DeliveryMode>?
        get() = cachedUserPickupAddressesFlow.value

    val cachedReceivingAddresses: List<UserAddress>?
        get() = cachedReceivingAddressesFlow.value

    val cachedSelectedReceivingAddress: UserAddress?
        get() = cachedSelectedReceivingAddressFlow.value

    val cachedSelectedPickupAddress: PickupStore?
        get() = cachedSelectedPickupAddressFlow.value

    /**
     * Never null, unlike the other snapshots, because its flow carries a plain Boolean.
     */
    val cachedCanDelivery: Boolean
        get() = cachedCanDeliveryFlow.value

    suspend fun searchUserStores(): Any

    suspend fun searchAllStores(radius: Int?): Any

    suspend fun storesMain(): Any

    suspend fun deleteStore(id: Int): Any

    /**
     * Not suspending, unlike setDeliveryMode; session cleanup uses it to reset the mode to
     * delivery.
     */
    fun setLocalDeliveryMode(data: DeliveryModeData)

    fun clearCachedData()
}
