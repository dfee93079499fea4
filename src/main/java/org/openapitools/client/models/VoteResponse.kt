/*
 * Vote reply; result defaults to null when the field is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class VoteResponse (

    val result: kotlin.Boolean? = null

)
