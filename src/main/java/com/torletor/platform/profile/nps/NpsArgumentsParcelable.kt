/*
 * A Parcelable form of the NPS arguments in which the source is held as a String.
 */
package com.torletor.platform.profile.nps

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NpsArgumentsParcelable(
    val lowRatingTitle: String,
    val mediumRatingTitle: String,
    val highRatingTitle: String,
    val source: String,
) : Parcelable
