/*
 * Backs the map picker: it adds a store for a DeliveryType, resolves a store from coordinates, and
 * reads a SKU's stock count for a store.
 */
package com.torletor.platform.receivemethod.datasource

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.receivemethod.entity.CheckAddressWrapper
import com.torletor.platform.useraddress.data.UserStore

interface SelectOnMapDataSource {
    suspend fun addNewStore(newStore: UserStore, deliveryType: DeliveryType)
    /**
     * This is the only non-suspending member, so it returns its CheckAddressWrapper synchronously.
     */
    fun getStoreByLocation(position: LatLng): CheckAddressWrapper
    suspend fun getSkuStockByStore(storeId: Int, sku: Int): Long
}
