/*
 * Parcelable copy of the search arguments, with the point and rectangle in their parcelable types;
 * @Parcelize generates the Parcel write and read code.
 */
package com.torletor.platform.receivemethod.search.address

import android.os.Parcelable
import com.torletor.platform.receivemethod.parcelable.LatLngRectParcelable
import com.torletor.platform.useraddress.data.parcelable.LatLngParcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class SearchAddressArgumentsParcelable(
    val addressText: String?,
    val latLng: LatLngParcelable,
    val visibleRect: LatLngRectParcelable
) : Parcelable
