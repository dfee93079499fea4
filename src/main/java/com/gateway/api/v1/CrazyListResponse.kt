/*
 * Serializable response holding an Item list and a disclaimer; either may be absent and then
 * decodes as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CrazyListResponse(
    val crazyList: List<Item>? = null,
    val disclaimer: String? = null,
)
