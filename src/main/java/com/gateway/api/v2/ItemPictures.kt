/*
 * Wraps one required preview string; decoding throws when that field is absent.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class ItemPictures(
    val preview: String,
)
