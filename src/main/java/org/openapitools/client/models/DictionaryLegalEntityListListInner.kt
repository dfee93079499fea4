/*
 * Maps one JSON entry describing a legal entity or individual through kotlinx.serialization: the
 * four non-null properties must be present when decoding, while the four nullable ones fall back
 * to null when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * inn, name, type and registered have no defaults, so decoding an entry missing any of them
 * throws.
 */
@Serializable
data class DictionaryLegalEntityListListInner (

    @SerialName("inn")
    val inn: kotlin.String,

    @SerialName("name")
    val name: kotlin.String,

    @SerialName("type")
    val type: DictionaryLegalEntityListListInner.Type,

    @SerialName("registered")
    val registered: kotlin.Boolean,

    @SerialName("alias")
    val alias: kotlin.String? = null,

    @SerialName("kpp")
    val kpp: kotlin.String? = null,

    @SerialName("ogrn")
    val ogrn: kotlin.String? = null,

    @SerialName("address")
    val address: kotlin.String? = null

) {

    /**
     * Тип сущности
     *
     * Values: LEGAL,INDIVIDUAL
     */
    @Serializable
    enum class Type(val value: kotlin.String) {
        @SerialName(value = "legal") LEGAL("legal"),
        @SerialName(value = "individual") INDIVIDUAL("individual");
    }
}
