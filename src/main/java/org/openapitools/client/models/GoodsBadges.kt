/*
 * Serializable model holding two optional badge lists; null defaults let either be absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class GoodsBadges (

    val discount: List<GoodsBadgesItem>? = null,

    val image: List<GoodsBadgesItem>? = null

)
