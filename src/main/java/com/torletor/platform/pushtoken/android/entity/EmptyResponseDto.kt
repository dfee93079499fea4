/*
 * Serializable response carrying only a header under the key "Head"; the Unit body is transient,
 * so it is never encoded or decoded.
 */
package com.torletor.platform.pushtoken.android.entity

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class EmptyResponseDto(
    @SerialName("Head") val head: RestHeaderDto,
    @Transient val body: Unit = Unit
)
