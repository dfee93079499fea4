/*
 * Wraps the settings in a user_settings key, which is required because the field has no default.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserSettingsResponseDto(
    @SerialName("user_settings")
    val userSettings: UserSettingsDto,
)
