package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Блок контентных данных для промоакции, который позволяет настраивать тексты, ссылки и изображения для различных кнопок, полей и текстовых блоков
 *
 * @param type Type of content block
 * @param text Content text and/or title show in promo card
 * @param url URL and/or path
 * @param htmlContent The HTML source code of the content block
 */
@Serializable

data class PromoContentBlockItem (

    /* Type of content block */
    @SerialName(value = "type")
    val type: Type? = null,

    /* Content text and/or title show in promo card */
    @SerialName(value = "text")
    val text: String? = null,

    /* URL and/or path */
    @SerialName(value = "url")
    val url: String? = null,

    /* The HTML source code of the content block */
    @SerialName(value = "htmlContent")
    val htmlContent: String? = null,

    /* Path */
    @SerialName(value = "image")
    val image: String? = null,

    /* Path */
    @SerialName(value = "mobileImage")
    val mobileImage: String? = null

)
{

    /**
     * Type of content block
     *
     * Values: FIRST_BUTTON,SECOND_BUTTON,THIRD_BUTTON,TOP_TEXT_BLOCK,BOTTOM_TEXT_BLOCK,FOOTER_TEXT_BLOCK,ACCEPT_TEXT,LEFT_LOGO_IMAGE,RIGHT_LOGO_IMAGE,BACKGROUND_IMAGE,BRIEF_PROMO_DESCRIPTION,FULL_PROMO_DESCRIPTION,PROMO_RULES,TITLE,FIELD_LABEL,FIELD_TOOLTIP
     */
    @Serializable
    enum class Type(val value: kotlin.String){
        /**
         * The SerialName string is what kotlinx.serialization reads and writes for "type"; the
         * value argument is separate. Keep the two identical whenever an entry is added or
         * renamed. Entries are encoded by name, not position, so reordering them does not change
         * the JSON.
         */
        @SerialName(value = "firstButton") FIRST_BUTTON("firstButton"),
        @SerialName(value = "secondButton") SECOND_BUTTON("secondButton"),
        @SerialName(value = "thirdButton") THIRD_BUTTON("thirdButton"),
        @SerialName(value = "topTextBlock") TOP_TEXT_BLOCK("topTextBlock"),
        @SerialName(value = "bottomTextBlock") BOTTOM_TEXT_BLOCK("bottomTextBlock"),
        @SerialName(value = "footerTextBlock") FOOTER_TEXT_BLOCK("footerTextBlock"),
        @SerialName(value = "acceptText") ACCEPT_TEXT("acceptText"),
        @SerialName(value = "leftLogoImage") LEFT_LOGO_IMAGE("leftLogoImage"),
        @SerialName(value = "rightLogoImage") RIGHT_LOGO_IMAGE("rightLogoImage"),
        @SerialName(value = "backgroundImage") BACKGROUND_IMAGE("backgroundImage"),
        @SerialName(value = "briefPromoDescription") BRIEF_PROMO_DESCRIPTION("briefPromoDescription"),
        @SerialName(value = "fullPromoDescription") FULL_PROMO_DESCRIPTION("fullPromoDescription"),
        @SerialName(value = "promoRules") PROMO_RULES("promoRules"),
        @SerialName(value = "title") TITLE("title"),
        @SerialName(value = "fieldLabel") FIELD_LABEL("fieldLabel"),
        /**
         * With default Json settings, a "type" string not listed here makes decoding of the whole
         * item fail. It does not fall back to null, even though the property defaults to null.
         */
        @SerialName(value = "fieldTooltip") FIELD_TOOLTIP("fieldTooltip");
    }
}
