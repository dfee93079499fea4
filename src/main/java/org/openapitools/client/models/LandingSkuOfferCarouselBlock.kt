package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * @param isForDesktop Десктоп
 * @param isForMobile Мобильная версия
 */
@Serializable

data class LandingSkuOfferCarouselBlock (

    val id: kotlin.String,

    /* Десктоп  */
    val isForDesktop: kotlin.Boolean,

    /* Мобильная версия  */
    val isForMobile: kotlin.Boolean,

    val title: kotlin.String? = null,

    val externalLink: kotlin.String? = null,

    val externalLinkName: kotlin.String? = null

) 

{


}
