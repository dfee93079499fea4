/*
 * Holds the input for an address search: optional starting text, a point, and the visible
 * latitude/longitude rectangle.
 */
package com.torletor.platform.receivemethod.search.address

import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.useraddress.data.LatLngRect

data class SearchAddressArguments(
    val addressText: String?,
    val latLng: LatLng,
    val visibleRect: LatLngRect
)
