/*
 * Serializable request that carries only a RestHeaderDto, written under the serialized key "Head"
 * rather than the property name.
 */
package com.torletor.platform.user.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AvatarModifyRequestDto(
    @SerialName("Head") val head: RestHeaderDto,
)
