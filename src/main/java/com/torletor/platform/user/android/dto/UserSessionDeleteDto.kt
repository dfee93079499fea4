/*
 * Models a JSON payload with "Head" and "Body" keys, where the body carries one flag.
 */
package com.torletor.platform.user.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserSessionDeleteDto(
    @SerialName("Head") val head: RestHeaderDto,
    @SerialName("Body") val body: BodyDto
) {
    @Serializable
    data class BodyDto(val deleteAccount: Boolean)
}
