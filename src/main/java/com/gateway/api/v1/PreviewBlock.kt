/*
 * Serializable pairing of an integer total with a list of PreviewBlockItem entries; having no
 * defaults, both keys are required when decoding.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PreviewBlock(
    val total: Int,
    val blocks: List<PreviewBlockItem>,
)
