/*
 * Serializable category record; loyaltyCashback must be present in input even when null, while
 * description may be omitted.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class LoyaltyCategory (

    val id: String,

    val title: String,

    val imageUrl: String,

    val pageId: String,

    val loyaltyCashback: Float?,

    val description: String? = null

)
