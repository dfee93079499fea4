/*
 * Serializable value holding optional title, text and image strings, each defaulting to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class TitleTextImage(
    val title: String? = null,
    val text: String? = null,
    val image: String? = null
)
