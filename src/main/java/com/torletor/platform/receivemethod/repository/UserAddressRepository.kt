/*
 * Loads a user address by coordinates and zoom or by uri; results arrive through loadedFlow, not
 * return values.
 */
package com.torletor.platform.receivemethod.repository

import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.receivemethod.data.UserAddress
import kotlinx.coroutines.flow.Flow

interface UserAddressRepository {
    val loadedFlow: Flow<UserAddress>

    suspend fun loadUserAddress(latLng: LatLng, zoom: Float)

    suspend fun loadUserAddress(uri: String)
}
