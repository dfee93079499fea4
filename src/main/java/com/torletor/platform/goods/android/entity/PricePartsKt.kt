/*
 * Maps a nullable PriceParts onto the UI kit's BatteryButtons.PriceParts, keeping the field order.
 */
@file:JvmName("PricePartsKt")

package com.torletor.platform.goods.android.entity

import com.torletor.uikit.components.BatteryButtons

fun PriceParts?.toUi(): BatteryButtons.PriceParts {
    // A null receiver produces three empty strings instead of failing.
    return BatteryButtons.PriceParts(
        this?.number ?: "",
        this?.fractional ?: "",
        this?.currency ?: ""
    )
}
