/*
 * Serializable data holder: a required id and desktop/mobile flags, plus optional display fields
 * and nested items.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * kotlinx decoding fails without id or either flag; absent optional keys fall back to null.
 */
@Serializable
data class LandingTileContainerBlock(
    val id: String,
    val isForDesktop: Boolean,
    val isForMobile: Boolean,
    val title: String? = null,
    val parentTileColor: String? = null,
    val externalLink: String? = null,
    val externalLinkName: String? = null,
    val blocks: List<LandingTileContainerBlockItem>? = null
)
