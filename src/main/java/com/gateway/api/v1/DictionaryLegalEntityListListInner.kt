/*
 * Serializable legal-entity list entry: inn, name, type and registered must be present when
 * decoding, while the remaining fields fall back to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DictionaryLegalEntityListListInner (
    val inn: String,
    val name: String,
    val type: Type,
    val registered: Boolean,
    val alias: String? = null,
    val kpp: String? = null,
    val ogrn: String? = null,
    val address: String? = null,
)
{

    @Serializable
    enum class Type(val value: String) {
        /**
         * SerialName fixes the JSON text, so renaming a constant leaves the wire format unchanged.
         */
        @SerialName(value = "legal") LEGAL("legal"),
        @SerialName(value = "individual") INDIVIDUAL("individual");
    }

}
