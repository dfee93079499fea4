/*
 * Bridges the shared KMP pickup-methods repository to the platform interface. Each method forwards
 * its call to `shared` and converts the returned `AddressResult` with `toNetworkResult`, keeping
 * the value type unchanged. `setDeliveryData` is the one method that also uses `copies`. It wraps
 * the shared call with a hook before the call and another after it, then reduces the result to
 * `Unit`.
 */
package com.torletor.platform.services.addresses.kmp

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.OfflineAutodetection
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.StoreRegion
import com.torletor.kmp.address.api.kmp.AddressResult
import com.torletor.kmp.address.api.kmp.PickupMethodsRepository as SharedPickupMethodsRepository
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository

/**
 * Adapts the shared KMP pickup-methods repository to the platform [PickupMethodsRepository],
 * converting every [AddressResult] into a [NetworkResult].
 */
class KmpPickupMethodsRepository(
    private val shared: SharedPickupMethodsRepository,
    private val copies: AddressCopies,
) : PickupMethodsRepository {

    override suspend fun getRegionList(): NetworkResult<List<StoreRegion>, BaseNetworkError> =
        shared.getRegionList().toNetworkResult()

    override suspend fun getPickupStoreList(
        healthInfo: HealthInfo,
        latitude: Int?,
    ): NetworkResult<List<PickupStore>, BaseNetworkError> =
        shared.getPickupStoreList(latitude).toNetworkResult()

    override suspend fun getSavedPickupStoreList(
        healthInfo: HealthInfo?,
    ): NetworkResult<List<PickupStore>, BaseNetworkError> =
        shared.getSavedPickupStoreList().toNetworkResult()

    override suspend fun pickupStoreRecentDelete(
        id: Int,
        healthInfo: HealthInfo?,
    ): NetworkResult<List<PickupStore>, BaseNetworkError> =
        shared.pickupStoreRecentDelete(id).toNetworkResult()

    override suspend fun getStoreAutodetection(): NetworkResult<OfflineAutodetection, BaseNetworkError> =
        shared.getStoreAutodetection().toNetworkResult()

    override suspend fun getDeliveryMode(): NetworkResult<DeliveryModeData, BaseNetworkError> =
        shared.getDeliveryMode().toNetworkResult()

    override suspend fun getStoreByAlias(alias: String): NetworkResult<PickupStore, BaseNetworkError> =
        shared.getStoreByAlias(alias).toNetworkResult()

    /**
     * The before hook receives the requested mode type and runs ahead of the shared call, so it
     * fires even when the update then fails.
     */
    override suspend fun setDeliveryData(data: DeliveryModeData): NetworkResult<Unit, BaseNetworkError> {
        val before = data.type
        copies.beforeDeliveryModeChange(before)
        // The raw `AddressResult` is kept here so that success can be checked before it is
        // converted.
        val result = shared.setDeliveryData(data)
        // The after hook runs only on `AddressResult.Success` and receives the value the shared
        // repository returned. On failure `copies` sees only the before hook.
        if (result is AddressResult.Success) copies.afterDeliveryModeChange(result.value)
        // A successful payload is dropped here, so callers get `Unit` on success, while errors are
        // still passed through as `BaseNetworkError`.
        return result.toUnitNetworkResult()
    }

    override suspend fun getStoreOrderDeskInfo(storeId: String): NetworkResult<String?, BaseNetworkError> =
        shared.getStoreOrderDeskInfo(storeId).toNetworkResult()
}
