/*
 * Holds one decoded page response: its settings, listed items, preloaded widgets and optional
 * goods.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if a field without a default is missing, while seoName and goods may be absent
 * and become null.
 */
@Serializable
data class GetPageInfoResponse (
    val name: String,
    @SerialName("page_settings")
    val pageSettings: PageSettings,
    val items: List<WidgetListItem>,
    val preload: List<Widget>,
    @SerialName("seo_name")
    val seoName: String? = null,
    val goods: List<GoodsShort>? = null
)
