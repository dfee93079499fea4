/*
 * Wraps the merchant name string in its own Parcelable data type.
 */
package com.yandex.pay.base.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class MerchantName(
    val value: String,
) : Parcelable
