/*
 * Declares the address domain's contract: nine StateFlow properties that callers can read or
 * collect at any time, suspend reads and writes whose outcome is an AddressResult holding either
 * the value or an AddressError, and two plain functions, setLocalDeliveryMode and clearCachedData,
 * that return nothing.
 */
package com.torletor.kmp.address.api.kmp

import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.DeliveryModeResult
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.OfflineAutodetection
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.ReceiveMethodZone
import com.torletor.kmp.receivemethod.data.StoresMainResult
import com.torletor.kmp.receivemethod.data.UserAddress

import kotlinx.coroutines.flow.StateFlow

/**
 * The KMP address domain service: cache-aware read operations + writes + local state.
 */
interface AddressService {
    val cachedAllStores: StateFlow<List<PickupStore>>
    val cachedDeliveryZones: StateFlow<List<ReceiveMethodZone>>
    val cachedDeliveryModeResult: StateFlow<DeliveryModeResult?>
    val cachedDeliveryModeData: StateFlow<DeliveryModeData?>
    val cachedReceivingAddresses: StateFlow<List<UserAddress>>
    val cachedSelectedReceivingAddress: StateFlow<UserAddress?>
    val cachedSelectedPickupAddress: StateFlow<PickupStore?>
    val cachedUserPickupAddresses: StateFlow<List<PickupStore>>
    val cachedCanDelivery: StateFlow<Boolean>


    fun setLocalDeliveryMode(deliveryModeData: DeliveryModeData)

    /**
     * Note the crossed names: getDeliveryMode yields DeliveryModeData while getDeliveryModeData
     * yields DeliveryModeResult.
     */
    suspend fun getDeliveryMode(): AddressResult<DeliveryModeData>

    suspend fun getDeliveryModeData(): AddressResult<DeliveryModeResult>

    suspend fun setDeliveryMode(deliveryModeData: DeliveryModeData): AddressResult<DeliveryType>

    suspend fun searchAddresses(query: String?): AddressResult<List<UserAddress>>

    suspend fun getStoreAutodetection(): AddressResult<OfflineAutodetection>

    /**
     * Same parameter shape as PickupMethodsRepository.getPickupStoreList, a nullable Int request.
     */
    suspend fun searchAllStores(request: Int?): AddressResult<List<PickupStore>>

    suspend fun storesMain(): AddressResult<StoresMainResult>

    suspend fun getStoreByAlias(storeAlias: String?): AddressResult<PickupStore>

    suspend fun searchUserAddresses(): AddressResult<List<UserAddress>>

    suspend fun searchUserStores(): AddressResult<List<PickupStore>>

    /**
     * Success may carry a null DeliveryType; the signature matches
     * CoreAddressRepository.setUserAddress.
     */
    suspend fun setSelectedAddress(selectedAddressData: UserAddress, highLiquid: String?): AddressResult<DeliveryType?>

    /**
     * Success carries a Long, the same type ReceiveMethodRepository.addUserAddress returns as the
     * new address id.
     */
    suspend fun addAddress(newAddressData: UserAddress): AddressResult<Long>

    suspend fun deleteAddress(addressId: Long): AddressResult<Unit>

    suspend fun updateAddress(userAddressData: UserAddress): AddressResult<Unit>

    /**
     * Answers with a list of PickupStore, the shape
     * PickupMethodsRepository.pickupStoreRecentDelete also returns.
     */
    suspend fun deleteStore(storeId: Int): AddressResult<List<PickupStore>>

    fun clearCachedData()
}
