package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any of the three is missing from the payload.
 */
@Serializable
data class LegalEntityGis (

    /* Признак наличия адреса у ЮЛ */
    @SerialName("hasAddress")
    val hasAddress: Boolean,
    @SerialName("gisStatus")
    val gisStatus: LegalEntityGisStatus,
    /* Признак доступности отправки запроса статуса ГИС ГМП */
    @SerialName("canSendRequest")
    val canSendRequest: Boolean

)
