/*
 * Serializable payload carrying one passportId string; kotlinx.serialization uses the property
 * name as its key.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class DeletePersonRequest(
    val passportId: String
)
