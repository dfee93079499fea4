package com.torletor.platform.sharedoverlays.advertisinginfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdvertisingInfoArguments(
    val title: String,
    val advertisingInfoText: String,
    val advertisingReference: String,
) : Parcelable
