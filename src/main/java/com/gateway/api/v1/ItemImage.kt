/*
 * Serializable set of four optional image strings, each null unless present in the input.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ItemImage (

    val thumbnail: String? = null,

    val medium: String? = null,

    val fullSize: String? = null,

    val mediumLossy: String? = null

)
