/*
 * Maps a region list response into an ArrayList of StoreRegion, one per region, keeping the order.
 */
package com.torletor.kmp.receivemethod.mapper

import com.gateway.api.v1.RegionListResponse
import com.torletor.kmp.receivemethod.data.StoreRegion

/**
 * Center coordinates arrive as strings; an unparseable value such as "n/a" becomes null instead of
 * throwing.
 */
fun RegionListResponse.toDomain(): ArrayList<StoreRegion> =
    ArrayList(
        regions.map { r ->
            StoreRegion(
                id = r.id,
                name = r.name,
                slug = r.slug,
                centerLat = r.centerLat.toDoubleOrNull(),
                centerLng = r.centerLng.toDoubleOrNull(),
                isDefault = r.isDefault,
            )
        },
    )
