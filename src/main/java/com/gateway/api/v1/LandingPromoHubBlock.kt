/*
 * Serializable landing hub block with an id, device flags and a showBlocksCount; a missing title
 * decodes as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LandingPromoHubBlock(
    val id: String,
    val isForDesktop: Boolean,
    val isForMobile: Boolean,
    val showBlocksCount: Int,
    val title: String? = null,
)
