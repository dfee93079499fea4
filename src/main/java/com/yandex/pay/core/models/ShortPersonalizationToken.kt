/*
 * Wraps a token string in a type Android parcels can carry.
 */
package com.yandex.pay.core.models

import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
public value class ShortPersonalizationToken(
    public val value: String,
) : Parcelable
