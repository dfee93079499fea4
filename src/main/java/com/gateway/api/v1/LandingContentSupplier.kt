/*
 * Serializable supplier landing payload: a type tag picks supplier form or partner card, and the
 * last three fields decode as null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LandingContentSupplier(
    val type: Type,
    val h1: String,
    val leftMenuNavigation: List<LandingContentStoresBlockLeftMenuNavigationItem>,
    val redirectUrl: String? = null,
    val formGuid: String? = null,
    val blocks: List<LandingFormConstructorBlockItem>? = null

) {
    @Serializable
    enum class Type(val value: String) {
        /**
         * SerialName sets the JSON string, and value repeats it for use outside serialization, so
         * the two must stay equal.
         */
        @SerialName("supplierForm")
        SUPPLIER_FORM("supplierForm"),

        @SerialName("partnerCard")
        PARTNER_CARD("partnerCard"),
    }
}
