/*
 * Holds one cart delivery price entry for kotlinx.serialization, with delivery and basket amounts,
 * a style limited to five values, and a current flag, read from capitalised JSON keys.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartDeliveryPrice(

    @SerialName(value = "DeliveryPrice")
    val deliveryPrice: Double,

    @SerialName(value = "BasketPrice")
    val basketPrice: Double,

    @SerialName(value = "StyleId")
    val styleId: StyleId,

    @SerialName(value = "IsCurrent")
    val isCurrent: Boolean

) {

    @Serializable
    enum class StyleId(val value: String) {

        @SerialName(value = "blue")
        BLUE("blue"),

        @SerialName(value = "green")
        GREEN("green"),

        @SerialName(value = "orange")
        ORANGE("orange"),

        @SerialName(value = "gray")
        GRAY("gray"),

        @SerialName(value = "purple")
        PURPLE("purple");

    }

}
