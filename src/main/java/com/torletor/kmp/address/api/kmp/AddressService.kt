package com.torletor.kmp.address.api.kmp

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.receivemethod.data.UserAddress

import kotlinx.coroutines.flow.StateFlow

/**
 * The KMP address domain service: cache-aware read operations + writes + local state.
 */
interface AddressService {
    /**
     * Every cached* property is a StateFlow, so it always holds a value readable through .value,
     * and new collectors get the latest one at once.
     */
    val cachedAllStores: StateFlow<List<StoreAddressData>>
    val cachedDeliveryZones: StateFlow<List<LatLng>>
    val cachedDeliveryModeResult: StateFlow<DeliveryModeData?>
    val cachedDeliveryModeData: StateFlow<DeliveryModeData?>
    val cachedReceivingAddresses: StateFlow<StoreSearchResult?>
    val cachedSelectedReceivingAddress: StateFlow<UserAddress?>
    val cachedSelectedPickupAddress: StateFlow<AddressStoreData?>
    /**
     * Nullable, unlike cachedAllStores, so a missing list can be told apart from an empty one.
     */
    val cachedUserPickupAddresses: StateFlow<List<StoreAddressData>?>
    /**
     * Three states: null means no answer is held, which is not the same as false.
     */
    val cachedCanDelivery: StateFlow<Boolean?>


    /**
     * Not suspending, so it can be called outside a coroutine; setDeliveryMode is the suspending
     * write.
     */
    fun setLocalDeliveryMode(deliveryModeData: DeliveryModeData)

    suspend fun getDeliveryMode(): Result<DeliveryModeData>

    /**
     * Unlike getDeliveryMode, a success here may carry null.
     */
    suspend fun getDeliveryModeData(): Result<DeliveryModeData?>

    suspend fun setDeliveryMode(deliveryModeData: DeliveryModeData): Result<Unit>

    suspend fun searchAddresses(query: String): Result<StoreSearchResult>

    suspend fun getStoreAutodetection(): Result<StoreSearchResult>

    suspend fun searchAllStores(request: Int?): Result<List<StoreAddressData>?>

    suspend fun storesMain(): Result<List<StoreAddressData>>

    suspend fun getStoreByAlias(storeAlias: String): Result<StoreSearchResult>

    suspend fun searchUserAddresses(): Result<List<UserAddress>?>

    suspend fun searchUserStores(): Result<List<StoreAddressData>?>

    suspend fun setSelectedAddress(selectedAddressData: UserAddress, highLiquid: String): Result<Unit>

    /**
     * A success may still carry a null address, so callers must handle null even when the call
     * succeeds.
     */
    suspend fun addAddress(newAddressData: UserAddress): Result<UserAddress?>

    suspend fun deleteAddress(addressId: Long): Result<Unit>

    suspend fun updateAddress(userAddressData: UserAddress): Result<Unit>

    suspend fun deleteStore(storeId: Int): Result<Unit>

    fun clearCachedData()
}
