/*
 * Models one landing-page block for kotlinx.serialization: a required type tag plus fifteen
 * optional payload properties, each holding a different block class.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LandingBlock(
    val type: Type,
    val buttonMenu: LandingButtonMenuBlock? = null,
    val commonHtml: LandingCommonHtmlBlock? = null,
    val crazyPromosSlider: LandingCrazyPromoBlock? = null,
    val faq: LandingFaqBlock? = null,
    val html: LandingHtmlBlock? = null,
    val landingTextWithImage: LandingTextWithImageBlock? = null,
    val mainSiteRichText: LandingMainSiteRichTextBlock? = null,
    val promotionalCarousel: LandingPromoCarouselBlock? = null,
    val promotionalHub: LandingPromoHubBlock? = null,
    val richText: LandingRichTextBlock? = null,
    val skuOffersCarousel: LandingSkuOfferCarouselBlock? = null,
    val slider: LandingSliderBlock? = null,
    val stories: LandingStoriesBlock? = null,
    val tileBlockContainer: LandingTileContainerBlock? = null,
    val formConstructor: LandingFormConstructorBlock? = null,
) {
    @Serializable
    enum class Type(val value: String) {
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
         * Each entry's serial name equals one payload property's name above, and value repeats it,
         * so renaming only one breaks that pairing.
         */
        @SerialName(value = "formConstructor") FORM_CONSTRUCTOR("formConstructor"),
    }
}
