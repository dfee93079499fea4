/*
 * Holds one serializable breadcrumb entry with a numeric id, a slug and a name.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Breadcrumb(
    val id: Long,
    val slug: String,
    val name: String,
)
