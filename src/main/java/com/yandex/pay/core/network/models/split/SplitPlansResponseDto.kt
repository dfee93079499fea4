/*
 * Decodes a reply holding a default plan id and a list of plans.
 */
package com.yandex.pay.core.network.models.split

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The plans key keeps its property name.
 */
@Serializable
internal data class SplitPlansResponseDto(
    @SerialName("default_plan") val defaultPlanId: String,
    val plans: List<SplitPlanDto>,
)
