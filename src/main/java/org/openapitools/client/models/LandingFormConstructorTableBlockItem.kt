package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class LandingFormConstructorTableBlockItem (

    @SerialName(value = "type")
    val type: Type,

    @SerialName(value = "inputText")
    val inputText: LandingFormConstructorInputTextBlock? = null,

    @SerialName(value = "dropDown")
    val dropDown: LandingFormConstructorDropDownBlock? = null,

    @SerialName(value = "date")
    val date: LandingFormConstructorDateBlock? = null

) {

    /**
     * Values: INPUT_TEXT,DROP_DOWN,DATE
     */

    @Serializable

    enum class Type(val value: kotlin.String){

        @SerialName(value = "inputText")
        INPUT_TEXT("inputText"),

        @SerialName(value = "dropDown")
        DROP_DOWN("dropDown"),

        /**
         * A type string matching no entry makes decoding fail, since the enum has no fallback
         * entry.
         */
        @SerialName(value = "date")
        DATE("date");

    }

}
