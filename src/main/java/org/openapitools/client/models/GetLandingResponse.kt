/*
 * Serializable model of a landing response: numeric id, name, slug, widget list items, preloaded
 * widgets and breadcrumbs, all required when decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class GetLandingResponse (

    val id: Long,

    val name: String,

    val slug: String,

    val items: List<WidgetListItem>,

    val preload: List<Widget>,

    val breadcrumbs: List<Breadcrumb>

)
