/*
 * Holds one landing tile's data for JSON mapping: a title, desktop and mobile tile sizes and image
 * URLs, a link, a full-size flag and two optional colours.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable


data class LandingTileContainerBlockItem (

    @SerialName(value = "title")
    val title: kotlin.String,

    @SerialName(value = "tileSizeDesktop")
    @Contextual
    val tileSizeDesktop: java.math.BigDecimal,

    @SerialName(value = "tileSizeMobile")
    @Contextual
    val tileSizeMobile: java.math.BigDecimal,

    @SerialName(value = "imageUrlDesktop")
    val imageUrlDesktop: kotlin.String,

    @SerialName(value = "imageUrlMobile")
    val imageUrlMobile: kotlin.String,

    @SerialName(value = "link")
    val link: kotlin.String,

    @SerialName(value = "fullSizeView")
    val fullSizeView: kotlin.Boolean,

    @SerialName(value = "colorTitle")
    val colorTitle: kotlin.String? = null,

    @SerialName(value = "colorTileCard")
    val colorTileCard: kotlin.String? = null

)
