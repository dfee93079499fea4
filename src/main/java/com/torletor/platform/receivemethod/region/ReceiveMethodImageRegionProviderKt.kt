/*
 * Converts a store or an address into image region info, returning null when no non-blank place
 * name exists.
 */
@file:JvmName("ReceiveMethodImageRegionProviderKt")

package com.torletor.platform.receivemethod.region

import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.analytics.image.ImageRegionInfo
import com.torletor.platform.analytics.image.buildRegionSlug
import com.torletor.platform.useraddress.data.UserStore

internal fun UserStore?.toRegionInfo(): ImageRegionInfo? {
    val storeCityName = this?.cityName?.takeUnless { it.isBlank() } ?: return null
    val storeCityKey = this.cityKey
    // The slug tries the city name first, then the city key, then the raw key if it isn't blank,
    // and it may end up null.
    val slug = buildRegionSlug(storeCityName)
        ?: buildRegionSlug(storeCityKey)
        ?: storeCityKey.takeUnless { it.isBlank() }
    return ImageRegionInfo(storeCityName, slug)
}

internal fun UserAddress?.toRegionInfo(): ImageRegionInfo? {
    // A blank store city name falls through to townTitle, which is then checked for blank as well.
    val addressTown = (this?.deliveryStoreCityName?.takeUnless { it.isBlank() } ?: this?.townTitle)
        ?.takeUnless { it.isBlank() } ?: return null
    return ImageRegionInfo(addressTown, buildRegionSlug(addressTown))
}
