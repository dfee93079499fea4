/*
 * Decodes one split payment plan from JSON with kotlinx.serialization, mapping snake_case keys
 * onto Kotlin property names.
 */
package com.yandex.pay.core.network.models.split

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails whenever any key, constructor included, is missing.
 */
@Serializable
internal data class SplitPlanDto(
    val id: String,
    val sum: String,
    @SerialName("product_type") val productType: String,
    @SerialName("visual_properties") val visualProperties: SplitPlanVisualPropertyDto,
    val annotation: SplitPlanAnnotationDto,
    @SerialName("constructor") val constructorSplit: String,
    val payments: List<SplitPlanPaymentDto>
)
