/*
 * Serializable payload with an id, name and slug, plus lists of widget items, preloaded widgets
 * and breadcrumbs.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GetLandingResponse(
    val id: Long,
    val name: String,
    val slug: String,
    val items: List<WidgetListItem>,
    val preload: List<Widget>,
    val breadcrumbs: List<Breadcrumb>,
)
