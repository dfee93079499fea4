/*
 * Orders stores in ascending great-circle distance from the starting position, so nearer stores
 * come first and equal distances compare as zero. Both distances are recomputed on every
 * comparison.
 */
package com.torletor.platform.receivemethod.search.stores

import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.useraddress.data.UserStore
import kotlin.comparisons.compareValues

class StoresByDistanceComparator(
    private val initialLatLng: LatLng
) : Comparator<UserStore> {

    override fun compare(a: UserStore, b: UserStore): Int = compareValues(
        distanceTo(
            initialLatLng.latitude,
            initialLatLng.longitude,
            a.lat,
            a.long
        ),
        distanceTo(
            initialLatLng.latitude,
            initialLatLng.longitude,
            b.lat,
            b.long
        )
    )
}
