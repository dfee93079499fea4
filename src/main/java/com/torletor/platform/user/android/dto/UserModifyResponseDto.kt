/*
 * Maps a JSON reply with "Head" and "Body" keys through kotlinx.serialization, where the body
 * holds only an error list.
 */
package com.torletor.platform.user.android.dto

import com.torletor.platform.netclient.wrapper.RestErrorDto
import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserModifyResponseDto(
    @SerialName("Head") val head: RestHeaderDto,
    @SerialName("Body") val body: BodyDto,
) {

    @Serializable
    data class BodyDto(
        @SerialName("ErrorList") val errorList: List<RestErrorDto>?,
    )

}
