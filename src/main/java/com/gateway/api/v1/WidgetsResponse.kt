/*
 * Models a serializable response holding widget list items, preloaded widgets and optional page
 * details.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Fields with null defaults may be absent when decoding, while items and preload are required.
 */
@Serializable
data class WidgetsResponse (
    val items: List<WidgetListItem>,
    val preload: List<Widget>,
    val name: String? = null,
    @Deprecated("Deprecated field")
    val slug: String? = null,
    @Deprecated("Deprecated field")
    val slugName: String? = null,
    val pageId: Long? = null,
)
