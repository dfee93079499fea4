/*
 * Mirrors the fields of SearchStoresArguments in Parcelable form so they can be written to a
 * Parcel; stores and legend are held as untyped Parcelable lists.
 */
package com.torletor.platform.receivemethod.search.stores

import android.os.Parcelable
import com.torletor.platform.useraddress.data.parcelable.CityParcelable
import com.torletor.platform.useraddress.data.parcelable.LatLngParcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchStoresArgumentsParcelable(
    val latLng: LatLngParcelable?,
    val cities: List<CityParcelable>?,
    val stores: ArrayList<Parcelable>,
    val storeLegend: ArrayList<Parcelable>,
) : Parcelable
