/*
 * Serializable wrapper holding a required list of banner items for decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class GetAdhwebBannerResponse (

    val banners: List<BannerItem>

)
