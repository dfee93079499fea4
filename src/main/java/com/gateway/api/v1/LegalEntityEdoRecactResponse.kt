/*
 * Serializable response with nullable operator and guid, a required count, and type and status
 * that default to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LegalEntityEdoRecactResponse(
    val operatorEDO: String?,
    val guid: String?,
    val count: Int,
    val typeRequest: TypeRequest? = null,
    val status: String? = null
) {
    @Serializable
    enum class TypeRequest(val value: String) {
        /**
         * Each constant's value string equals its constant name.
         */
        AUTO(value = "AUTO"), MANUAL(value = "MANUAL")
    }
}
