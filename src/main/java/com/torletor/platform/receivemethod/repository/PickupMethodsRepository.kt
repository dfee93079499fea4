/*
 * Declares the suspend operations for pickup-based receiving: delivery mode, pickup store lists,
 * regions, saved stores, store autodetection and order desk info. Every method returns a
 * NetworkResult that pairs its success value with BaseNetworkError as the failure type.
 */
package com.torletor.platform.receivemethod.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryModeData
import com.torletor.kmp.receivemethod.data.OfflineAutodetection
import com.torletor.kmp.receivemethod.data.PickupStore
import com.torletor.kmp.receivemethod.data.StoreRegion
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult

interface PickupMethodsRepository {

    suspend fun getDeliveryMode(): NetworkResult<DeliveryModeData, BaseNetworkError>
    suspend fun setDeliveryData(data: DeliveryModeData): NetworkResult<Unit, BaseNetworkError>

    suspend fun getPickupStoreList(
        healthInfo: HealthInfo, 
        filterByGoodsId: Int?
    ): NetworkResult<List<PickupStore>, BaseNetworkError>
    suspend fun getStoreByAlias(alias: String): NetworkResult<PickupStore, BaseNetworkError>

    suspend fun getRegionList(): NetworkResult<List<StoreRegion>, BaseNetworkError>

    /**
     * healthInfo defaults to null, so callers may omit it here and in pickupStoreRecentDelete.
     * getPickupStoreList has no default, so callers must pass it there.
     */
    suspend fun getSavedPickupStoreList(healthInfo: HealthInfo? = null): NetworkResult<List<PickupStore>, BaseNetworkError>
    suspend fun pickupStoreRecentDelete(
        storeId: Int, 
        healthInfo: HealthInfo? = null
    ): NetworkResult<List<PickupStore>, BaseNetworkError>
    suspend fun getStoreAutodetection(): NetworkResult<OfflineAutodetection, BaseNetworkError>

    /**
     * The success value is nullable, so a successful result may carry no string.
     */
    suspend fun getStoreOrderDeskInfo(alias: String): NetworkResult<String?, BaseNetworkError>
}
