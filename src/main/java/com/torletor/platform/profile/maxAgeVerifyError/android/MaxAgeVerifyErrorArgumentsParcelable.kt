/*
 * Bundle-storable form of the screen arguments, read from the fragment's arguments.
 */
package com.torletor.platform.profile.maxAgeVerifyError.android

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MaxAgeVerifyErrorArgumentsParcelable(
    val phone: String?
) : Parcelable
