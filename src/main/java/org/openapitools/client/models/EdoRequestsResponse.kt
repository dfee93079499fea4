/*
 * Serializable EDO requests response record whose five properties are all required and non-null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class EdoRequestsResponse (
    val operatorEDO: String,
    val guid: String,
    val count: Int,
    val status: String,
    val type: String,
)
