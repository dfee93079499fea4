package org.openapitools.client.models

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 
 *
 * @param imageTeaser Url to image for teaser
 * @param imageMain Url to image for main
 * @param header Header text
 * @param dateStart The date and time of the start of the campaign
 * @param dateEnd The date and time of the end of the campaign
 * @param teaserText Promotional text for the teaser
 * @param listHeader The title of the list of instructions
 * @param list The list of instructions
 * @param mainText Promotional text for the main image
 * @param buttonText Name of CTA button
 * @param buttonUrl Button link
 */
@Serializable

data class HappyClubBanner (

    /* Url to image for teaser */
    @SerialName(value = "imageTeaser") @Required val imageTeaser: String,

    /* Url to image for main */
    @SerialName(value = "imageMain") @Required val imageMain: String,

    /* Header text */
    @SerialName(value = "header") @Required val header: String,

    /* The date and time of the start of the campaign */
    @SerialName(value = "dateStart") @Required val dateStart: String?,

    /* The date and time of the end of the campaign */
    @SerialName(value = "dateEnd") @Required val dateEnd: String?,

    /* Promotional text for the teaser */
    @SerialName(value = "teaserText") @Required val teaserText: String,

    /* The title of the list of instructions */
    @SerialName(value = "listHeader") @Required val listHeader: String,

    @SerialName(value = "list") @Required val list: List<org.openapitools.client.models.HappyClubBannerInstruction>,

    /* Promotional text for the main image */
    @SerialName(value = "mainText") @Required val mainText: String,

    /* Name of CTA button */
    @SerialName(value = "buttonText") @Required val buttonText: String,

    /* Button link */
    @SerialName(value = "buttonUrl") @Required val buttonUrl: String

)
