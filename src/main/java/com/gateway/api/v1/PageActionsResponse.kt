/*
 * Serializable response pairing a total count with a list of page action items.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PageActionsResponse(
    val total: Int,
    val items: List<PageActionsItem>
)
