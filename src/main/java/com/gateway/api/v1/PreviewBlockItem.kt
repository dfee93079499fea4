/*
 * Serializable holder of four plain strings; date and link stay unparsed text.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PreviewBlockItem(
    val title: String,
    val date: String,
    val description: String,
    val link: String
)
