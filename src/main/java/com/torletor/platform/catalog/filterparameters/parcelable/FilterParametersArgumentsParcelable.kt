/*
 * Wraps the opening id so the filter parameters screen's arguments can be passed as an Android
 * Parcelable.
 */
package com.torletor.platform.catalog.filterparameters.parcelable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterParametersArgumentsParcelable(
    val openingId: String
) : Parcelable
