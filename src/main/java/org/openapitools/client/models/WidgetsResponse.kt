/*
 * Carries a widgets response: list items, preloaded widgets and optional name, slug and page
 * fields.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails unless items and preload are present; the other fields default to null.
 */
@Serializable

data class WidgetsResponse (

    val items: List<WidgetListItem>,

    val preload: List<Widget>,

    val name: kotlin.String? = null,

    @Deprecated(message = "This property is deprecated.")
    val slug: kotlin.String? = null,

    @Deprecated(message = "This property is deprecated.")
    val slugName: kotlin.String? = null,

    val pageId: Long? = null

)
