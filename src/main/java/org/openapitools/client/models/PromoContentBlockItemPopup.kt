/*
 * Describes a promo popup as a kotlinx.serialization model. Every property is nullable and
 * defaults to null, so JSON that omits a key still decodes, and the `type` string maps to the
 * nested enum.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class PromoContentBlockItemPopup (

    @SerialName("type")
    val type: Type? = null,

    @SerialName("name")
    val name: kotlin.String? = null,

    @SerialName("image")
    val image: kotlin.String? = null,

    @SerialName("title")
    val title: kotlin.String? = null,

    @SerialName("subTitle")
    val subTitle: kotlin.String? = null,

    @SerialName("promoText")
    val promoText: kotlin.String? = null,

    @SerialName("buttonText")
    val buttonText: kotlin.String? = null,

    @SerialName("buttonUrl")
    val buttonUrl: kotlin.String? = null,

    @SerialName("legalText")
    val legalText: kotlin.String? = null

) {

    /**
    * 
    *
    * Values: activeNplProUser,activeNplUser,notActiveNplUser,notActiveNplProUser,newNplUser
    */
    @Serializable
    
    enum class Type(val value: kotlin.String){
        @SerialName(value = "activeNplProUser") ACTIVE_NPL_PRO_USER("activeNplProUser"),
        @SerialName(value = "activeNplUser") ACTIVE_NPL_USER("activeNplUser"),
        @SerialName(value = "notActiveNplUser") NOT_ACTIVE_NPL_USER("notActiveNplUser"),
        @SerialName(value = "notActiveNplProUser") NOT_ACTIVE_NPL_PRO_USER("notActiveNplProUser"),
        @SerialName(value = "newNplUser") NEW_NPL_USER("newNplUser");
    }

}
