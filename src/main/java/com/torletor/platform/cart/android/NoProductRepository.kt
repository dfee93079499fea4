/*
 * Contract for loading the list of NoProductAction entries for a given HealthInfo, returning them
 * or a network error.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.NoProductAction
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult

interface NoProductRepository {
    suspend fun noProductAction(healthInfo: HealthInfo): NetworkResult<List<NoProductAction>, BaseNetworkError>
}
