/*
 * Models a promo popup as a kotlinx.serialization data class whose nine optional properties map to
 * same-named JSON keys, with a nested enum for the popup's type.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a JSON object missing any key still decodes and leaves that
 * property null.
 */
@Serializable
data class PromoContentBlockItemPopup (
    @SerialName("type")
    val type: Type? = null,

    @SerialName("name")
    val name: String? = null,

    @SerialName("image")
    val image: String? = null,

    @SerialName("title")
    val title: String? = null,

    @SerialName("subTitle")
    val subTitle: String? = null,

    @SerialName("promoText")
    val promoText: String? = null,

    @SerialName("buttonText")
    val buttonText: String? = null,

    @SerialName("buttonUrl")
    val buttonUrl: String? = null,

    @SerialName("legalText")
    val legalText: String? = null
) {
    /**
     * Decoding matches the SerialName, so "newNplUser" gives NEW_NPL_USER; value holds the same
     * string for use outside the serializer.
     */
    @Serializable
    enum class Type(val value: String) {
        @SerialName("activeNplProUser")
        ACTIVE_NPL_PRO_USER("activeNplProUser"),

        @SerialName("activeNplUser")
        ACTIVE_NPL_USER("activeNplUser"),

        @SerialName("notActiveNplUser")
        NOT_ACTIVE_NPL_USER("notActiveNplUser"),

        @SerialName("notActiveNplProUser")
        NOT_ACTIVE_NPL_PRO_USER("notActiveNplProUser"),

        @SerialName("newNplUser")
        NEW_NPL_USER("newNplUser")
    }
}
