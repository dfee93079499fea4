/*
 * Serializable response model describing a page; two of its JSON keys are snake_case and map onto
 * camelCase properties.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only seo_name and goods have defaults, so they may be absent from the input and decode as null;
 * every other field is required.
 */
@Serializable
data class GetPageInfoResponse(
    val name: String,
    @SerialName("page_settings") val pageSettings: PageSettings,
    val items: List<WidgetListItem>,
    val preload: List<Widget>,
    @SerialName("seo_name") val seoName: String? = null,
    val goods: List<GoodsShort>? = null
)
