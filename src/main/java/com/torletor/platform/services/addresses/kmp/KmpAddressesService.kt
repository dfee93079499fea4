/*
 * Adapts the shared address service to the platform AddressesService contract, so most calls
 * forward to shared and convert its AddressResult with toNetworkResult or toUnitNetworkResult.
 * Delivery-mode data and the stores-main result are matched by hand so their success values can be
 * mapped with toPlatform and their errors with toNative. Only setDeliveryMode and
 * setSelectedAddress touch copies: the before hook fires ahead of the shared call, and the after
 * hooks fire only on success, with the success value. Cached state is the shared StateFlows passed
 * straight through, except two flows wrapped in MappedStateFlow to convert their values to
 * platform types.
 */
package com.torletor.platform.services.addresses.kmp

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.address.api.kmp.AddressResult
import com.torletor.kmp.address.api.kmp.AddressService
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.OfflineAutodetection
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.entity.DeliveryModeResult
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.entity.StoresMainResult
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.StateFlow

/**
 * [AddressesService] backed by the shared KMP [AddressService]. Converts shared results into
 * platform network results and notifies [copies] around delivery mode and address changes.
 */
class KmpAddressesService(
    private val shared: AddressService,
    private val copies: AddressCopies,
) : AddressesService {

    override fun clearCachedData() = shared.clearCachedData()

    override suspend fun addAddress(address: UserAddress): NetworkResult<Long, out BaseNetworkError> =
        shared.addAddress(address).toNetworkResult()

    override suspend fun updateAddress(address: UserAddress): NetworkResult<Unit, out BaseNetworkError> =
        shared.updateAddress(address).toNetworkResult()

    override suspend fun deleteAddress(id: Long): NetworkResult<Unit, out BaseNetworkError> =
        shared.deleteAddress(id).toNetworkResult()

    /**
     * Unlike setDeliveryMode, this is not suspending and calls no copies hook, so a local-only
     * change is never reported to copies.
     */
    override fun setLocalDeliveryMode(data: DeliveryModeData) = shared.setLocalDeliveryMode(data)

    override suspend fun setDeliveryMode(
        data: DeliveryModeData,
    ): NetworkResult<Unit, out BaseNetworkError> {
        // Only the type is passed, and the hook runs before the request, so it fires even when the
        // shared call then returns an error; no hook is called on failure.
        copies.beforeDeliveryModeChange(data.type)
        // also inspects the raw AddressResult before it is collapsed to a Unit result, so the
        // success value reaches copies but is not returned to the caller.
        return shared.setDeliveryMode(data).also { result ->
            if (result is AddressResult.Success) {
                copies.afterDeliveryModeChange(result.value)
            }
        }.toUnitNetworkResult()
    }

    override suspend fun getDeliveryMode(): NetworkResult<DeliveryModeData, out BaseNetworkError> =
        shared.getDeliveryMode().toNetworkResult()

    /**
     * Matched by hand rather than through toNetworkResult so the value can be mapped with
     * toPlatform; both branches pass null as the second NetworkResult argument.
     */
    override suspend fun getDeliveryModeData(): NetworkResult<DeliveryModeResult, out BaseNetworkError> =
        when (val result = shared.getDeliveryModeData()) {
            is AddressResult.Success -> NetworkResult.Success(result.value.toPlatform(), null)
            is AddressResult.Error -> NetworkResult.Error(result.error.toNative(), null)
        }

    override suspend fun searchAddresses(
        address: String?,
    ): NetworkResult<List<UserAddress>, out BaseNetworkError> =
        shared.searchAddresses(address).toNetworkResult()

    override suspend fun searchUserAddresses(): NetworkResult<List<UserAddress>, out BaseNetworkError> =
        shared.searchUserAddresses().toNetworkResult()

    override suspend fun searchUserStores(): NetworkResult<List<PickupStore>, out BaseNetworkError> =
        shared.searchUserStores().toNetworkResult()

    override suspend fun deleteStore(id: Int): NetworkResult<List<PickupStore>, out BaseNetworkError> =
        shared.deleteStore(id).toNetworkResult()

    override suspend fun searchAllStores(offset: Int?): NetworkResult<List<PickupStore>, out BaseNetworkError> =
        shared.searchAllStores(offset).toNetworkResult()

    override suspend fun getStoreByAlias(
        storeAlias: String,
    ): NetworkResult<PickupStore, out BaseNetworkError> =
        shared.getStoreByAlias(storeAlias).toNetworkResult()

    override suspend fun getStoreAutodetection(): NetworkResult<OfflineAutodetection, out BaseNetworkError> =
        shared.getStoreAutodetection().toNetworkResult()

    /**
     * Same hand-written mapping as getDeliveryModeData, converting the success value with
     * toPlatform and the error with toNative.
     */
    override suspend fun storesMain(): NetworkResult<StoresMainResult, out BaseNetworkError> =
        when (val result = shared.storesMain()) {
            is AddressResult.Success -> NetworkResult.Success(result.value.toPlatform(), null)
            is AddressResult.Error -> NetworkResult.Error(result.error.toNative(), null)
        }

    override suspend fun setSelectedAddress(
        address: UserAddress,
        modeChooseTime: String?,
    ): NetworkResult<Unit, out BaseNetworkError> =
        shared.setSelectedAddress(address, modeChooseTime).also { result ->
            if (result is AddressResult.Success) {
                // The hook receives the caller's own address and modeChooseTime, not values echoed
                // back by the service, plus the success value; on error it is skipped.
                copies.afterAddressSelected(address, modeChooseTime, result.value)
            }
        }.toUnitNetworkResult()

    /**
     * Each getter returns the shared flow itself, so collectors observe the shared cache directly
     * and clearCachedData affects them too.
     */
    override val cachedUserPickupAddressesFlow: StateFlow<List<PickupStore>>
        get() = shared.cachedUserPickupAddresses

    override val cachedSelectedPickupAddressFlow: StateFlow<PickupStore?>
        get() = shared.cachedSelectedPickupAddress

    override val cachedReceivingAddressesFlow: StateFlow<List<UserAddress>>
        get() = shared.cachedReceivingAddresses

    override val cachedSelectedReceivingAddressFlow: StateFlow<UserAddress?>
        get() = shared.cachedSelectedReceivingAddress

    override val cachedAllStoresFlow: StateFlow<List<PickupStore>>
        get() = shared.cachedAllStores

    /**
     * A new MappedStateFlow wrapper is built on every read, so two reads give distinct objects
     * over the same source; a null source value maps to null.
     */
    override val cachedDeliveryModeResultFlow: MappedStateFlow<*, DeliveryModeResult?>
        get() = MappedStateFlow(shared.cachedDeliveryModeResult) { it?.toPlatform() }

    override val cachedCanDeliveryFlow: StateFlow<Boolean>
        get() = shared.cachedCanDelivery

    /**
     * Each zone is converted element by element with toPlatform, so an empty source list maps to
     * an empty list.
     */
    override val cachedDeliveryZonesFlow: MappedStateFlow<*, List<ReceiveMethodZone>>
        get() = MappedStateFlow(shared.cachedDeliveryZones) { zones -> zones.map { it.toPlatform() } }

    override val cachedDeliveryModeDataFlow: StateFlow<DeliveryModeData?>
        get() = shared.cachedDeliveryModeData
}
