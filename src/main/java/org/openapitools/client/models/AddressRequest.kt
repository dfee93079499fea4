/*
 * Describes an address as a kotlinx.serialization data class whose fields are all nullable and
 * default to null, so any subset of them can be sent or decoded. The nested Status and Types enums
 * fix their wire strings through SerialName. Longitude and latitude are BigDecimal marked
 * Contextual, so a BigDecimal serializer must be registered in the serializers module before
 * encoding or decoding.
 */
package org.openapitools.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every constructor parameter has a default, a key missing from the input decodes to null
 * instead of failing.
 */
@Serializable

data class AddressRequest (

    val block: String? = null,
    val building: String? = null,
    val city: String? = null,
    val cityArea: String? = null,
    val comment: String? = null,
    val country: String? = null,
    val district: String? = null,
    val entrance: String? = null,
    val flat: String? = null,
    val floor: String? = null,
    val hasLift: Boolean? = null,
    val houseNumber: String? = null,
    val intercom: String? = null,
    val office: Boolean? = null,
    val privateHouse: Boolean? = null,
    val regionNumber: String? = null,
    val settlement: String? = null,
    val shop: String? = null,
    val state: String? = null,
    val status: Status? = null,
    val street: String? = null,
    val types: List<Types>? = null,
    val zipCode: String? = null,
    val zoneType: String? = null,
    @Contextual
    val longitude: BigDecimal? = null,
    @Contextual
    val latitude: BigDecimal? = null

) {

    /**
    * 
    *
    * Values: ACTIVE,PREVIOUS
    */
    @Serializable

    enum class Status(val value: kotlin.String) {
        /**
         * SerialName sets the text on the wire, and value repeats it for code that needs the
         * string without a serializer.
         */
        @SerialName(value = "ACTIVE") ACTIVE("ACTIVE"),
        @SerialName(value = "PREVIOUS") PREVIOUS("PREVIOUS");
    }
    /**
    * 
    *
    * Values: PICKUP,DELIVERY,SIEBEL
    */
    @Serializable

    enum class Types(val value: kotlin.String) {
        /**
         * Values go into the types list, so one address can carry several.
         */
        @SerialName(value = "PICKUP") PICKUP("PICKUP"),
        @SerialName(value = "DELIVERY") DELIVERY("DELIVERY"),
        @SerialName(value = "SIEBEL") SIEBEL("SIEBEL");
    }
}
