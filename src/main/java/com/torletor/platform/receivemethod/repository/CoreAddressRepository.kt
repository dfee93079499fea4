/*
 * Declares suspending operations to save, fetch, modify and search user addresses, each returning
 * a NetworkResult typed with BaseNetworkError as its error side.
 */
package com.torletor.platform.receivemethod.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.kmp.receivemethod.data.UserAddresses
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netcliententity.NetworkResult

interface CoreAddressRepository {

    /**
     * The zone type is supplied by the caller on save and fetch, while modify and search take
     * none.
     */
    suspend fun setUserAddress(
        userAddress: UserAddress,
        zoneType: String
    ): NetworkResult<Unit, BaseNetworkError>

    suspend fun getUserAddresses(
        zoneType: String
    ): NetworkResult<UserAddresses, BaseNetworkError>

    suspend fun modifyUserAddress(
        userAddress: UserAddress
    ): NetworkResult<Any, BaseNetworkError>

    /**
     * healthInfo defaults to null, so callers may search without supplying it.
     */
    suspend fun searchUserAddress(
        healthInfo: HealthInfo? = null
    ): NetworkResult<List<UserAddress>, BaseNetworkError>

}
