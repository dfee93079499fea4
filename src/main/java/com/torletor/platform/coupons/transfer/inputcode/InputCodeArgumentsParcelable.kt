/*
 * Holds the arguments for the code-input screen as a Parcelable, so the coupon, both phones, the
 * retry time and an optional earlier network error survive a Bundle.
 */
package com.torletor.platform.coupons.transfer.inputcode

import android.os.Parcelable
import com.torletor.platform.netclient.error.BaseNetworkErrorParcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
public data class InputCodeArgumentsParcelable(
    val couponId: String,
    val couponCode: String,
    val phone: String,
    val cachedUserPhone: String,
    val couponTitle: String,
    val nextTryAllowedAt: Date,
    val error: BaseNetworkErrorParcelable?,
) : Parcelable
