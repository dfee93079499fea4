/*
 * Holds one serializable news entry made of a required type tag and optional content blocks, each
 * defaulting to null so a payload can leave any of them out.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, type has no default, so it must be present; a missing value makes decoding fail.
 */
@Serializable
data class NewsItem(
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
  val newsList: PreviewBlock? = null,
 ) {
  @Serializable
  enum class Type(val value: String) {
    /**
     * The encoded name and the value property are both "newsList", so keep them matching if either
     * changes.
     */
    @SerialName(value = "newsList") NEWS_LIST("newsList")
  }
}
