/*
 * Serializable response record in which only count is non-null; typeRequest and status default to
 * null when omitted.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class LegalEntityEdoRecactResponse (

    val operatorEDO: String?,

    val guid: String?,

    val count: Int,

    val typeRequest: LegalEntityEdoRecactResponse.TypeRequest? = null,

    val status: String? = null

) {

    /**
     * Each constant's value equals its own name.
     */
    @Serializable
    enum class TypeRequest(val value: String) {
        AUTO("AUTO"),
        MANUAL("MANUAL");
    }
}
