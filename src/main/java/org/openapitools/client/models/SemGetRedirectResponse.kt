/*
 * Carries a redirect's source, nullable target and integer status for kotlinx serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
public data class SemGetRedirectResponse(
    val source: kotlin.String,
    val target: kotlin.String?,
    val status: kotlin.Int
)
