/*
 * Carries one banner's images, texts, optional date range, instruction list and button link as a
 * kotlinx.serialization data class.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Only dateStart and dateEnd accept null; decoding needs every other field present and non-null.
 */
@Serializable
data class HappyClubBanner(
    val imageTeaser: String,
    val imageMain: String,
    val header: String,
    val dateStart: String?,
    val dateEnd: String?,
    val teaserText: String,
    val listHeader: String,
    val list: List<HappyClubBannerInstruction>,
    val mainText: String,
    val buttonText: String,
    val buttonUrl: String,
)
