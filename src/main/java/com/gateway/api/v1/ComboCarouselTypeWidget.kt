/*
 * Serializable widget payload holding a titled, colored carousel of combo items plus a link.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Only image has a default, so input can omit image but must supply every other field.
 */
@Serializable
data class ComboCarouselTypeWidget(
    val relationId: Long,
    val name: String,
    val title: String,
    val color: String,
    val combos: List<ComboCarouselTypeWidgetItem>,
    val link: String,
    val image: Image? = null,
)
