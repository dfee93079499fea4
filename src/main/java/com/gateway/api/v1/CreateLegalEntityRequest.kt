/*
 * Holds the input for creating a legal entity; only type and inn are required, and other fields
 * become null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateLegalEntityRequest(
    val type: Type,
    val inn: String,
    val kpp: String? = null,
    val name: String? = null,
    val legalAddress: String? = null,
    val email: String? = null,
    val contractNumber: String? = null,
    val bank: CreateLegalEntityRequestBank? = null,
) {

    @Serializable
    enum class Type(val value: String) {
        /**
         * SerialName makes each constant serialize as its lowercase text, matching value.
         */
        @SerialName("legal")
        LEGAL("legal"),
        @SerialName("individual")
        INDIVIDUAL("individual"),
    }

}
