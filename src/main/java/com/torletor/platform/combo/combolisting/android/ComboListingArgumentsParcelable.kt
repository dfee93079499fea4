/*
 * Bundles the combo listing screen's arguments into a Parcelable, with @Parcelize generating the
 * parcel code.
 */
package com.torletor.platform.combo.combolisting.android

import android.os.Parcelable
import com.torletor.platform.combo.analytics.ComboDetailsSource
import kotlinx.parcelize.Parcelize

@Parcelize
data class ComboListingArgumentsParcelable(
    val pageId: Long?,
    val source: ComboDetailsSource?,
    val title: String?,
    val widgetId: String?,
    val widgetName: String?,
    val previews: ArrayList<ComboListingPreviewParcelable>
) : Parcelable
