/*
 * Wraps a URL string as Parcelable; being a plain class, equality is by identity, not value.
 */
package com.yandex.pay.base.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public class MerchantUrl(
    public val value: String,
) : Parcelable
