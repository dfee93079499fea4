/*
 * Serializable wrapper whose one required field holds a list of HappyClubBanner values.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class HappyClubBannersResponse (

    val banners: List<HappyClubBanner>

)
