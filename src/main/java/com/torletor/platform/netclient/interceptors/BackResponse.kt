package com.torletor.platform.netclient.interceptors

import com.torletor.platform.netclient.wrapper.DataDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BackResponse(
    @SerialName("Head")
    val head: Head,
    @SerialName("Body")
    val body: Body? = null,
) {
    @Serializable
    data class Body(
        @SerialName("ErrorList")
        val errorList: List<Error?>? = null,
    )

    @Serializable
    data class Error(
        @SerialName("Code")
        val code: String? = null,
        @SerialName("Message")
        val message: String? = null,
        @SerialName("Description")
        val description: String? = null,
        @SerialName("Class")
        val errorClass: String? = null,
        @SerialName("Data")
        val data: DataDto? = null,
    )
}
