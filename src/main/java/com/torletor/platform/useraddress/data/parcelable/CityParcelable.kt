/*
 * Carries a city's id and name as a Parcelable value.
 */
package com.torletor.platform.useraddress.data.parcelable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CityParcelable(
    val id: String,
    val name: String
) : Parcelable
