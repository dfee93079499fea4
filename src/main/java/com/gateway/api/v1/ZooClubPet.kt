package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * ZooClub pet info.
 */
@Serializable
data class ZooClubPet(
    val id: String,
    val name: String,
    val type: String,
    val avatar: String? = null,
)
