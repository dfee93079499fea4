package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires the JSON keys type, h1 and leftMenuNavigation because they have no defaults.
 * The other three keys may be absent and then become null.
 */
@Serializable

data class LandingContentSupplier (

    @SerialName("type")
    val type: Type,

    @SerialName("h1")
    val h1: kotlin.String,

    @SerialName("leftMenuNavigation")
    val leftMenuNavigation: kotlin.collections.List<LandingContentStoresBlockLeftMenuNavigationItem>,

    @SerialName("redirectUrl")
    val redirectUrl: kotlin.String? = null,

    @SerialName("formGuid")
    val formGuid: kotlin.String? = null,

    @SerialName("blocks")
    val blocks: kotlin.collections.List<LandingFormConstructorBlockItem>? = null

) {

    /**
    * Values: supplierForm,partnerCard
    */
    @Serializable
    enum class Type(val value: kotlin.String) {
        @SerialName(value = "supplierForm") SUPPLIER_FORM("supplierForm"),
        /**
         * By default, any type string other than these two makes decoding fail.
         */
        @SerialName(value = "partnerCard") PARTNER_CARD("partnerCard");
    }

}
