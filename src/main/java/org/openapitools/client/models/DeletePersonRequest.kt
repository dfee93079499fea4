/*
 * Serializable request body holding one required passportId string, with no default.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class DeletePersonRequest (

    val passportId: kotlin.String

)
