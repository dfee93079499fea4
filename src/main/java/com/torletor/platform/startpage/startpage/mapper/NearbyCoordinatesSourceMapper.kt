package com.torletor.platform.startpage.startpage.mapper

import com.torletor.kmp.receivemethod.data.NearbyCoordinatesSource
import com.torletor.platform.startpage.startpage.mvi.NearbyStoresState

fun NearbyCoordinatesSource.toNative(): NearbyStoresState.CoordinatesSource = when (this) {
    NearbyCoordinatesSource.GEO -> NearbyStoresState.CoordinatesSource.GEO
    NearbyCoordinatesSource.USER_ADDRESS -> NearbyStoresState.CoordinatesSource.USER_ADDRESS
    NearbyCoordinatesSource.PICKUP_STORE -> NearbyStoresState.CoordinatesSource.PICKUP_STORE
    NearbyCoordinatesSource.HARDCODE -> NearbyStoresState.CoordinatesSource.HARDCODE
}
