/*
 * Shapes a user-modify request for kotlinx.serialization: a RestHeaderDto under "Head" and the
 * profile fields under "Body".
 */
package com.torletor.platform.user.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class UserModifyRequestDto(
    @SerialName("Head")
    val head: RestHeaderDto,

    @SerialName("Body")
    val body: BodyDto
){
    /**
     * Every field is nullable and has no default value, so each one must be passed explicitly,
     * even when it is null.
     */
    @Serializable
    data class BodyDto(
        @SerialName("Name")
        val name: String?,

        @SerialName("Surname")
        val surname: String?,


        @SerialName("SexId")
        val sexId: Int?,

        @SerialName("Email")
        val email: String?,

        @SerialName("Birthday")
        val birthday: String?
    )
}
