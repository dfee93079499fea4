/*
 * Wraps a single flag confirming adult age, serializable with kotlinx.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileAgeValidate (
    val adultAgeConfirmed: kotlin.Boolean
)
