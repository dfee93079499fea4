/*
 * Parcelable holder for a coupon's code, title and id; @Parcelize generates the parcel code, so it
 * can travel in a Bundle.
 */
package com.torletor.platform.coupons.transfer.inputphone

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InputPhoneArgumentsParcelable(
    val couponCode: String,
    val couponTitle: String,
    val couponId: String
) : Parcelable
