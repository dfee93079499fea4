/*
 * Serializable container that carries a list of UserSession entries as one object.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class UserSessionsResponse (
    val sessions: List<UserSession>
)
