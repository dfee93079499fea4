/*
 * Holds whether the add-photo sheet is open and which photo URIs are attached.
 */
package com.torletor.platform.rate.rateorder.viewstate

import android.net.Uri

data class RateOrderPhotoState(
    val open: Boolean = false,
    val photos: List<Uri> = emptyList(),
)
