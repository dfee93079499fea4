/*
 * Request body whose only field, refreshToken, may be omitted and then defaults to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class RefreshPassportTokenRequest (

    val refreshToken: kotlin.String? = null

)
