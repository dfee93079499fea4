/*
 * Describes one block of a news-article feed as a kotlinx.serialization data class, with a
 * required type tag and one optional field per block kind, each bound to its JSON key by
 * SerialName. Every block field defaults to null, so keys missing from the JSON decode as null.
 * Nothing in the class ties the type tag to which block field is filled.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Базовая модель блока ленты новостных статей
 */


@Serializable
data class NewsItem (

    @SerialName(value = "type")
    val type: NewsItem.Type,

    @SerialName(value = "buttonMenu")
    val buttonMenu: LandingButtonMenuBlock? = null,

    @SerialName(value = "commonHtml")
    val commonHtml: LandingCommonHtmlBlock? = null,

    @SerialName(value = "crazyPromosSlider")
    val crazyPromosSlider: LandingCrazyPromoBlock? = null,

    @SerialName(value = "faq")
    val faq: LandingFaqBlock? = null,

    @SerialName(value = "html")
    val html: LandingHtmlBlock? = null,

    @SerialName(value = "landingTextWithImage")
    val landingTextWithImage: LandingTextWithImageBlock? = null,

    @SerialName(value = "mainSiteRichText")
    val mainSiteRichText: LandingMainSiteRichTextBlock? = null,

    @SerialName(value = "promotionalCarousel")
    val promotionalCarousel: LandingPromoCarouselBlock? = null,

    @SerialName(value = "promotionalHub")
    val promotionalHub: LandingPromoHubBlock? = null,

    @SerialName(value = "richText")
    val richText: LandingRichTextBlock? = null,

    @SerialName(value = "skuOffersCarousel")
    val skuOffersCarousel: LandingSkuOfferCarouselBlock? = null,

    @SerialName(value = "slider")
    val slider: LandingSliderBlock? = null,

    @SerialName(value = "stories")
    val stories: LandingStoriesBlock? = null,

    @SerialName(value = "tileBlockContainer")
    val tileBlockContainer: LandingTileContainerBlock? = null,

    @SerialName(value = "formConstructor")
    val formConstructor: LandingFormConstructorBlock? = null,

    @SerialName(value = "newsList")
    val newsList: PreviewBlock? = null

) {

    // Decoding matches the JSON "type" string against each constant's SerialName, not against
    // value, so any string other than "newsList" makes decoding fail.
    @Serializable
    enum class Type(val value: kotlin.String) {

        /**
         * The SerialName and the value argument are separate copies of the same string, so
         * renaming one means changing both.
         */
        @SerialName(value = "newsList")
        NEWS_LIST("newsList");
    }
}
