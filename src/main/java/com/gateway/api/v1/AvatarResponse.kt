package com.gateway.api.v1

/**
 * Location of user's avatar on server.
 * @param avatarUrl URL of avatar stored on server.
 */
@kotlinx.serialization.Serializable
data class AvatarResponse(
    val avatarUrl: kotlin.String
)
