/*
 * Serializable FAQ entry pairing a question tag with its content blocks; an absent title decodes
 * as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
public data class LandingFaqBlockItem(
    public val questionTag: String,
    public val blocks: List<LandingFaqBlockItemInner>,
    public val title: String? = null,
)
