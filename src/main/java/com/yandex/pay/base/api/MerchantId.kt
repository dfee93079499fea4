/*
 * Wraps a merchant identifier string in its own Parcelable value type.
 */
package com.yandex.pay.base.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class MerchantId(
    val value: String,
) : Parcelable
