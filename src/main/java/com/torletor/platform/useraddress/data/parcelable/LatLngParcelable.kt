/*
 * A Parcelable coordinate pair that, as a plain class, compares by reference.
 */
package com.torletor.platform.useraddress.data.parcelable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class LatLngParcelable(
    val latitude: Double,
    val longitude: Double
) : Parcelable
