/*
 * Holds one landing slider item for kotlinx serialization; the optional mobile image and link
 * fields default to null when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class LandingSliderBlockItem (

    val imageUrl: kotlin.String,

    val openNewTab: kotlin.Boolean,

    val imageForMobileUrl: kotlin.String? = null,

    val linkUrl: kotlin.String? = null,

    val linkId: kotlin.String? = null

)
