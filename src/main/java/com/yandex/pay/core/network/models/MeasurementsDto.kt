/*
 * Serializable holder of four required Float measurements; decoding fails if any field is missing.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class MeasurementsDto(
    val length: Float,
    val height: Float,
    val width: Float,
    val weight: Float
)
