/*
 * Models one block of a landing-form constructor as JSON read and written through
 * kotlinx.serialization: a required `type` tag plus one optional payload field per block kind. The
 * nested `Type` enum lists the same fifteen kinds, and each entry's serial name equals the serial
 * name of its matching payload property. Nothing here ties `type` to which payload is non-null, so
 * any mix of payloads may be set.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable


/**
 * The generated serializer treats `type` as required because it has no default, so decoding fails
 * when it is missing; every payload defaults to null and may be left out of the input.
 */
@Serializable

data class LandingFormConstructorBlockItem (

    @SerialName(value = "type")
    val type: LandingFormConstructorBlockItem.Type,

    @SerialName(value = "inputText")
    val inputText: LandingFormConstructorInputTextBlock? = null,

    @SerialName(value = "radioButton")
    val radioButton: LandingFormConstructorRadioButtonBlock? = null,

    @SerialName(value = "dropDown")
    val dropDown: LandingFormConstructorDropDownBlock? = null,

    @SerialName(value = "justText")
    val justText: LandingFormConstructorJustTextBlock? = null,

    @SerialName(value = "uploadFile")
    val uploadFile: LandingFormConstructorUploadFileBlock? = null,

    @SerialName(value = "splitter")
    val splitter: LandingFormConstructorSplitterBlock? = null,

    @SerialName(value = "acceptText")
    val acceptText: LandingFormConstructorAcceptTextBlock? = null,

    @SerialName(value = "acceptFile")
    val acceptFile: LandingFormConstructorAcceptFileBlock? = null,

    @SerialName(value = "checkBox")
    val checkBox: LandingFormConstructorCheckboxBlock? = null,

    @SerialName(value = "header")
    val header: LandingFormConstructorHeaderBlock? = null,

    @SerialName(value = "date")
    val date: LandingFormConstructorDateBlock? = null,

    @SerialName(value = "captcha")
    val captcha: LandingFormConstructorCaptchaBlock? = null,

    @SerialName(value = "yesNoComment")
    val yesNoComment: LandingFormConstructorYesNoCommentBlock? = null,

    @SerialName(value = "checkboxTree")
    val checkboxTree: LandingFormConstructorCheckboxTreeBlock? = null,

    @SerialName(value = "table")
    val table: LandingFormConstructorTableBlock? = null

) {

    // Each entry holds its wire string twice: @SerialName drives JSON encoding and decoding, while
    // `value` keeps the same text for code that needs it directly, so both must change together. A
    // string matching no entry makes decoding fail.
    @Serializable
    enum class Type(val value: kotlin.String){

        @SerialName(value = "inputText")
        INPUT_TEXT("inputText"),

        @SerialName(value = "radioButton")
        RADIO_BUTTON("radioButton"),

        @SerialName(value = "dropDown")
        DROP_DOWN("dropDown"),

        @SerialName(value = "justText")
        JUST_TEXT("justText"),

        @SerialName(value = "uploadFile")
        UPLOAD_FILE("uploadFile"),

        @SerialName(value = "splitter")
        SPLITTER("splitter"),

        @SerialName(value = "acceptText")
        ACCEPT_TEXT("acceptText"),

        @SerialName(value = "acceptFile")
        ACCEPT_FILE("acceptFile"),

        @SerialName(value = "checkBox")
        CHECK_BOX("checkBox"),

        @SerialName(value = "header")
        HEADER("header"),

        @SerialName(value = "date")
        DATE("date"),

        @SerialName(value = "captcha")
        CAPTCHA("captcha"),

        @SerialName(value = "yesNoComment")
        YES_NO_COMMENT("yesNoComment"),

        @SerialName(value = "checkboxTree")
        CHECKBOX_TREE("checkboxTree"),

        /**
         * For example, type "table" decodes to TABLE, whose payload sits in the `table` property.
         */
        @SerialName(value = "table")
        TABLE("table")

    }

}
