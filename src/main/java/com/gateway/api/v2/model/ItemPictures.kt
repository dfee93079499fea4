/*
 * Serializable model whose preview string has no default, so it is required.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class ItemPictures (
    val preview: String
)
