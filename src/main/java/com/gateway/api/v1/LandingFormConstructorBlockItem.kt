/*
 * Models one form-constructor block as a type tag plus one nullable field per block kind, for
 * conversion to and from JSON with kotlinx.serialization. Every block field defaults to null, so
 * an item may carry any subset of them, and nothing here ties the tag to a particular field.
 */
package com.gateway.api.v1

import org.openapitools.client.models.LandingFormConstructorHeaderBlock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only type lacks a default, so decoding input without "type" fails, while absent block keys
 * decode as null; with default encoder settings, null-valued block fields are left out of the
 * output.
 */
@Serializable
public data class LandingFormConstructorBlockItem(
    public val type: Type,
    public val inputText: LandingFormConstructorInputTextBlock? = null,
    public val radioButton: LandingFormConstructorRadioButtonBlock? = null,
    public val dropDown: LandingFormConstructorDropDownBlock? = null,
    public val justText: LandingFormConstructorJustTextBlock? = null,
    public val uploadFile: LandingFormConstructorUploadFileBlock? = null,
    public val splitter: LandingFormConstructorSplitterBlock? = null,
    public val acceptText: LandingFormConstructorAcceptTextBlock? = null,
    public val acceptFile: LandingFormConstructorAcceptFileBlock? = null,
    public val checkBox: LandingFormConstructorCheckboxBlock? = null,
    public val header: LandingFormConstructorHeaderBlock? = null,
    public val date: LandingFormConstructorDateBlock? = null,
    public val captcha: LandingFormConstructorCaptchaBlock? = null,
    public val yesNoComment: LandingFormConstructorYesNoCommentBlock? = null,
    public val checkboxTree: LandingFormConstructorCheckboxTreeBlock? = null,
    public val table: LandingFormConstructorTableBlock? = null,
) {
    @Serializable
    public enum class Type(
        public val `value`: String,
    ) {
        @SerialName(value = "inputText")
        INPUT_TEXT(value = "inputText"),
        @SerialName(value = "radioButton")
        RADIO_BUTTON(value = "radioButton"),
        @SerialName(value = "dropDown")
        DROP_DOWN(value = "dropDown"),
        @SerialName(value = "justText")
        JUST_TEXT(value = "justText"),
        @SerialName(value = "uploadFile")
        UPLOAD_FILE(value = "uploadFile"),
        @SerialName(value = "splitter")
        SPLITTER(value = "splitter"),
        @SerialName(value = "acceptText")
        ACCEPT_TEXT(value = "acceptText"),
        @SerialName(value = "acceptFile")
        ACCEPT_FILE(value = "acceptFile"),
        @SerialName(value = "checkBox")
        CHECK_BOX(value = "checkBox"),
        @SerialName(value = "header")
        HEADER(value = "header"),
        @SerialName(value = "date")
        DATE(value = "date"),
        @SerialName(value = "captcha")
        CAPTCHA(value = "captcha"),
        @SerialName(value = "yesNoComment")
        YES_NO_COMMENT(value = "yesNoComment"),
        @SerialName(value = "checkboxTree")
        CHECKBOX_TREE(value = "checkboxTree"),
        @SerialName(value = "table")
        TABLE(value = "table"),
    }
}
