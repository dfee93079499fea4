/*
 * Serializable model of one table-block item: a type tag plus three optional nested blocks, each
 * defaulting to null when absent from input.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LandingFormConstructorTableBlockItem(val type: Type, val inputText: LandingFormConstructorInputTextBlock? = null, val dropDown: LandingFormConstructorDropDownBlock? = null, val date: LandingFormConstructorDateBlock? = null) {
  @Serializable
  enum class Type(val `value`: String) {
    /**
     * SerialName sets the JSON string, so "inputText" decodes to INPUT_TEXT.
     */
    @SerialName(value = "inputText")
    INPUT_TEXT("inputText"),
    @SerialName(value = "dropDown")
    DROP_DOWN("dropDown"),
    @SerialName(value = "date")
    DATE("date"),
  }
}
