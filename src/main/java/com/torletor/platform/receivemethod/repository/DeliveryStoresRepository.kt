/*
 * Declares a suspending fetch of delivery store ids, returned as Ints inside a NetworkResult.
 */
package com.torletor.platform.receivemethod.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.netcliententity.NetworkResult

interface DeliveryStoresRepository {

    suspend fun getDeliveryStoreIds(): NetworkResult<List<Int>, BaseNetworkError>
}
