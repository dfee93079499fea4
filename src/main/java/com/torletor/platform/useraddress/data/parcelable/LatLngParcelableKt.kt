/*
 * Copies latitude and longitude unchanged between the parcelable form and LatLng, visible only
 * inside this module.
 */
package com.torletor.platform.useraddress.data.parcelable

import com.torletor.kmp.receivemethod.data.LatLng

internal fun LatLngParcelable.toDomain() = LatLng(latitude, longitude)
internal fun LatLng.toParcelable() = LatLngParcelable(latitude, longitude)
