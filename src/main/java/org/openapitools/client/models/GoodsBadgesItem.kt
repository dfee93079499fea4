/*
 * Serializable badge with a title and background color, both required when decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class GoodsBadgesItem (

    val title: String,

    val backgroundColor: String

)
