/*
 * Describes one piece of promotional content, such as a button, text block or image, as a
 * kotlinx.serialization model whose JSON keys match the property names. The nested Type enum names
 * the kind of item, and the sender fills whichever of the other fields apply. Every field is
 * nullable and defaults to null, so an absent key decodes to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With a default Json instance, properties still equal to their null defaults are left out when
 * encoding.
 */
@Serializable
data class PromoContentBlockItem (

    @SerialName("type")
    val type: Type? = null,

    @SerialName("text")
    val text: String? = null,

    @SerialName("url")
    val url: String? = null,

    @SerialName("htmlContent")
    val htmlContent: String? = null,

    @SerialName("image")
    val image: String? = null,

    @SerialName("mobileImage")
    val mobileImage: String? = null

) {

    /**
    * Values: firstButton,secondButton,thirdButton,topTextBlock,bottomTextBlock,footerTextBlock,acceptText,leftLogoImage,rightLogoImage,backgroundImage,briefPromoDescription,fullPromoDescription,promoRules,title,fieldLabel,fieldTooltip
    */
    @Serializable
    enum class Type(val value: String) {

        /**
         * An incoming string that matches none of these serial names fails decoding, unless the
         * Json instance coerces input values, in which case type falls back to null.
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
         * The value property repeats each serial name so code can read the wire string without a
         * serializer, so the two must be kept in step when a constant is added.
         */
        @SerialName(value = "fieldTooltip") FIELD_TOOLTIP("fieldTooltip");

    }

}
