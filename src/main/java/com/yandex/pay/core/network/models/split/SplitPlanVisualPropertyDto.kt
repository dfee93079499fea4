/*
 * Serializable model of a split plan's display data: two SplitPlanColorsDto values and four
 * strings, each bound to a snake_case JSON key through @SerialName.
 */
package com.yandex.pay.core.network.models.split

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kotlin property names can be renamed without changing the JSON keys, which the annotations fix,
 * such as checkout for "checkout_colors".
 */
@Serializable
internal data class SplitPlanVisualPropertyDto(
    @SerialName("account_colors")
    val accountColors: SplitPlanColorsDto,
    @SerialName("checkout_colors")
    val checkout: SplitPlanColorsDto,
    @SerialName("next_dates_description")
    val nextDateDescription: String,
    @SerialName("next_payments_description")
    val nextPaymentsDescription: String,
    @SerialName("title")
    val title: String,
    @SerialName("short_title")
    val shortTitle: String,
)
