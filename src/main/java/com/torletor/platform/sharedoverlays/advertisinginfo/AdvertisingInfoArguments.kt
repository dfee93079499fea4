/*
 * Holds the three overlay strings as a Parcelable and rebuilds them from a Bundle entry under
 * "args".
 */
package com.torletor.platform.sharedoverlays.advertisinginfo

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdvertisingInfoArguments(
    val title: String,
    val advertisingInfoText: String,
    val advertisingReference: String,
) : Parcelable {
    companion object {
        /**
         * parse throws NullPointerException when "args" is absent or null.
         */
        @Suppress("DEPRECATION")
        fun parse(bundle: Bundle): AdvertisingInfoArguments = bundle.getParcelable("args")!!
    }
}
