package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Лендосовый блок. Показывает множество изображений, слайдер.
 *
 * @property id - id блока внутри лендоса.
 * @property autoChangeImages - автоматическая смена изображений.
 * @property gaId - google analytics.
 * @property blocks - изображения блока.
 *
 */
@Serializable
data class LandingSliderBlock(
    val id: String,
    //Менять изображения сами.
    val autoChangeImages: Boolean,
    val blocks: List<LandingSliderBlockItem>,
    val gaId: String? = null,
)
