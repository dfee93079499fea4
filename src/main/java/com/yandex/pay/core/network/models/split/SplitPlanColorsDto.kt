/*
 * Holds the four color strings of a split plan.
 */
package com.yandex.pay.core.network.models.split

import kotlinx.serialization.Serializable

/**
 * Every field is required, so serialized input must supply all four keys.
 */
@Serializable
internal data class SplitPlanColorsDto(
    val coming: String,
    val expected: String,
    val failed: String,
    val paid: String,
)
