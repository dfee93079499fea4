/*
 * Declares the suspend operations for delivery-based receiving: delivery mode, main store data,
 * delivery zones, and adding, deleting and checking user addresses. Each one returns a
 * NetworkResult with BaseNetworkError as the failure type.
 */
package com.torletor.platform.receivemethod.repository

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.DeliveryZone
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.entity.DeliveryModeResult
import com.torletor.platform.receivemethod.entity.StoresMainResult
import com.torletor.platform.receivemethod.entity.UserAddressCheck

interface ReceiveMethodRepository {

    suspend fun deliveryMode(): NetworkResult<DeliveryModeResult, BaseNetworkError>

    suspend fun storesMain(): NetworkResult<StoresMainResult, BaseNetworkError>

    /**
     * Zones are requested for the area bounded by the two corner coordinates.
     */
    suspend fun deliveryZones(minCoordinates: LatLng, maxCoordinates: LatLng): NetworkResult<List<DeliveryZone>, BaseNetworkError>

    /**
     * On success the result holds a Long, which is the same type deleteUserAddress takes as its
     * id.
     */
    suspend fun addUserAddress(userAddress: UserAddress): NetworkResult<Long, BaseNetworkError>

    suspend fun deleteUserAddress(id: Long): NetworkResult<Unit, BaseNetworkError>

    suspend fun checkUserAddress(coordinates: LatLng): NetworkResult<UserAddressCheck, BaseNetworkError>
}
