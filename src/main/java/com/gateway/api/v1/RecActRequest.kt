/*
 * Serializable request body where every field defaults to null, so input may omit any of them; the
 * dates stay unparsed strings.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class RecActRequest (
    val legalEntityId : String? = null,
    val startdate : String? = null,
    val enddate : String? = null,
    val email : String? = null,
    val comment : String? = null
)
