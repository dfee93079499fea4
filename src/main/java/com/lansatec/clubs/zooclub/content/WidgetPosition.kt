/*
 * Holds a widget's top and bottom coordinates as a Parcelable, so it can be saved in a Bundle.
 */
package com.lansatec.clubs.zooclub.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WidgetPosition(
    val top: Float,
    val bottom: Float,
) : Parcelable
