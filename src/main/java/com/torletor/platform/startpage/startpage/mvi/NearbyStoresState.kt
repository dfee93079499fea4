package com.torletor.platform.startpage.startpage.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.entity.startpage.NearbyStore

data class NearbyStoresState(
    val isLoading: Boolean,
    val error: BaseNetworkError?,
    val hasLocationPermission: Boolean?,
    val locationEnabled: Boolean?,
    val coordinatesSource: CoordinatesSource,
    val nearbyStores: List<NearbyStore>,
    val isDefaultStores: Boolean,
    val usedCoordinates: LatLng?,
) {
    enum class CoordinatesSource {
        UNKNOWN,
        GEO,
        USER_ADDRESS,
        PICKUP_STORE,
        HARDCODE,
    }
}
