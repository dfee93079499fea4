/*
 * Serializable error body holding a list of error entries, which may be empty.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class SocialAuthStart400Response (
    val errors: kotlin.collections.List<SocialAuthStart400ResponseErrorsInner>
)
