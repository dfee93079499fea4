/*
 * Serializable model of two optional chip counts, each defaulting to null.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class ItemChips (
    val applied: Int?=null,
    val perItem: Int?=null
)
