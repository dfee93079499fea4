package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Тип юрлица
 */
@Serializable
enum class LegalEntityType(val value: String) {

    /**
     * JSON uses this exact Cyrillic text, not the constant name, so changing it breaks decoding of
     * existing payloads.
     */
    @SerialName(value = "Головное предприятие")
    Main("Головное предприятие"),

    @SerialName(value = "Филиал")
    Branch("Филиал"),

    @SerialName(value = "Подразделение")
    Subdivision("Подразделение");

    /**
     * Override [toString()] to return the [value] instead of the enum variable name.
     */
    override fun toString(): String = value
}
