package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

//{"Id":"2"}
@Serializable
data class AddResponse (
    @SerialName("Id")
    val id:String
)
