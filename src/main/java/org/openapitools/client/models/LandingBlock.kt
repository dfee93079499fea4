/*
 * Describes one landing-page block for kotlinx.serialization as a required type tag plus one
 * nullable property per block kind, each defaulting to null. Each tag's wire string equals the
 * JSON key of the property it pairs with, so type "faq" lines up with the faq field and
 * "tileBlockContainer" with tileBlockContainer.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every block property defaults to null, JSON may omit any of them, while "type" has no
 * default and must be present; a type string not listed in the enum fails decoding, since the enum
 * accepts only its fixed names.
 */
@Serializable

data class LandingBlock (

    @SerialName(value = "type") val type: Type,

    @SerialName(value = "buttonMenu") val buttonMenu: LandingButtonMenuBlock? = null,

    @SerialName(value = "commonHtml") val commonHtml: LandingCommonHtmlBlock? = null,

    @SerialName(value = "crazyPromosSlider") val crazyPromosSlider: LandingCrazyPromoBlock? = null,

    @SerialName(value = "faq") val faq: LandingFaqBlock? = null,

    @SerialName(value = "html") val html: LandingHtmlBlock? = null,

    @SerialName(value = "landingTextWithImage") val landingTextWithImage: LandingTextWithImageBlock? = null,

    @SerialName(value = "mainSiteRichText") val mainSiteRichText: LandingMainSiteRichTextBlock? = null,

    @SerialName(value = "promotionalCarousel") val promotionalCarousel: LandingPromoCarouselBlock? = null,

    @SerialName(value = "promotionalHub") val promotionalHub: LandingPromoHubBlock? = null,

    @SerialName(value = "richText") val richText: LandingRichTextBlock? = null,

    @SerialName(value = "skuOffersCarousel") val skuOffersCarousel: LandingSkuOfferCarouselBlock? = null,

    @SerialName(value = "slider") val slider: LandingSliderBlock? = null,

    @SerialName(value = "stories") val stories: LandingStoriesBlock? = null,

    @SerialName(value = "tileBlockContainer") val tileBlockContainer: LandingTileContainerBlock? = null,

    @SerialName(value = "formConstructor") val formConstructor: LandingFormConstructorBlock? = null

) {

    /**
     * Values: buttonMenu,commonHtml,crazyPromosSlider,faq,html,landingTextWithImage,mainSiteRichText,promotionalCarousel,promotionalHub,richText,skuOffersCarousel,slider,stories,tileBlockContainer,formConstructor
     */
    @Serializable

    enum class Type(val value: kotlin.String) {

        @SerialName(value = "buttonMenu") BUTTON_MENU("buttonMenu"),

        @SerialName(value = "commonHtml") COMMON_HTML("commonHtml"),

        @SerialName(value = "crazyPromosSlider") CRAZY_PROMOS_SLIDER("crazyPromosSlider"),

        @SerialName(value = "faq") FAQ("faq"),

        @SerialName(value = "html") HTML("html"),

        @SerialName(value = "landingTextWithImage") LANDING_TEXT_WITH_IMAGE("landingTextWithImage"),

        @SerialName(value = "mainSiteRichText") MAIN_SITE_RICH_TEXT("mainSiteRichText"),

        @SerialName(value = "promotionalCarousel") PROMOTIONAL_CAROUSEL("promotionalCarousel"),

        @SerialName(value = "promotionalHub") PROMOTIONAL_HUB("promotionalHub"),

        @SerialName(value = "richText") RICH_TEXT("richText"),

        @SerialName(value = "skuOffersCarousel") SKU_OFFERS_CAROUSEL("skuOffersCarousel"),

        @SerialName(value = "slider") SLIDER("slider"),

        @SerialName(value = "stories") STORIES("stories"),

        @SerialName(value = "tileBlockContainer") TILE_BLOCK_CONTAINER("tileBlockContainer"),

        /**
         * The semicolon ends the constant list; a new block kind needs a constant here and a
         * nullable property above with the same name.
         */
        @SerialName(value = "formConstructor") FORM_CONSTRUCTOR("formConstructor");

    }

}
