package com.torletor.kmp.startpage.repository

import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.startpage.data.result.NearbyStoresResult

/**
 * Loads the stores near a location.
 */
interface NearbyStoresClient {
    /**
     * Returns either the stores or a categorized error as a result value.
     */
    suspend fun load(latLng: LatLng): NearbyStoresResult
}
