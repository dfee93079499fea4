package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values: Main,Branch,Subdivision
 */

@Serializable

enum class LegalEntityType(val value: kotlin.String) {

    /**
     * Wire values are Russian text, not constant names; decoding needs an exact match.
     */
    @SerialName(value = "Головное предприятие") Main("Головное предприятие"),

    @SerialName(value = "Филиал") Branch("Филиал"),

    @SerialName(value = "Подразделение") Subdivision("Подразделение");

    /**
     * Returns the serialized value instead of the constant name.
     */
    override fun toString(): kotlin.String = value

}
