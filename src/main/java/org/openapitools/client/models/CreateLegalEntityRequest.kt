/*
 * Request body for creating a legal entity, serializable with kotlinx.serialization. Only type and
 * inn are required, and every other field defaults to null, so callers may leave it out.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class CreateLegalEntityRequest (

    val type: Type,

    val inn: String,

    val kpp: String? = null,

    val name: String? = null,

    val legalAddress: String? = null,

    val email: String? = null,

    val contractNumber: String? = null,

    val bank: CreateLegalEntityRequestBank? = null

) {

    /**
     * Тип юрлица
     *
     * Values: LEGAL,INDIVIDUAL
     */
    @Serializable
    enum class Type(val value: kotlin.String) {
        /**
         * SerialName sets the serialized form to the lowercase string, so LEGAL is written as
         * "legal", which matches its value property.
         */
        @SerialName(value = "legal") LEGAL("legal"),
        @SerialName(value = "individual") INDIVIDUAL("individual");
    }
}
