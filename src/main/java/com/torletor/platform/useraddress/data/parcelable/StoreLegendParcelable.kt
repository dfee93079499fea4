/*
 * A Parcelable legend entry pairing a store type with its name, filter title, icon and two Int
 * colours.
 */
package com.torletor.platform.useraddress.data.parcelable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoreLegendParcelable(
    val type: String,
    val name: String,
    val filterTitle: String,
    val icon: String,
    val color: Int,
    val colorBadge: Int
) : Parcelable
