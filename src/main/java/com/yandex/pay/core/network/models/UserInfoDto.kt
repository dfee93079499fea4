/*
 * Serializable user profile: name and uid are required, avatar is optional, and an absent
 * has_phone key yields false.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserInfoDto(
    val name: String,
    val uid: String,
    val avatar: AvatarDto? = null,
    @SerialName("has_phone") val hasPhone: Boolean? = false
)
