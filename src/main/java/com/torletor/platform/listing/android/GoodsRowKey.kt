/*
 * Wraps a row index in a Parcelable value so it can be written to a Bundle.
 */
package com.torletor.platform.listing.android

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoodsRowKey(val index: Int) : Parcelable
