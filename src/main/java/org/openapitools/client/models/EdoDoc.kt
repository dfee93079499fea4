package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param docName Название документа.
 * @param id Идентификатор документа
 * @param docTypeId Идентификатор типа документа.
 */
@Serializable
data class EdoDoc (

    /* Название документа. */
    @SerialName(value = "docName") val docName: kotlin.String,

    /* Идентификатор документа */
    @SerialName(value = "id") val id: kotlin.String? = null,

    /* Идентификатор типа документа. */
    @SerialName(value = "docTypeId") val docTypeId: kotlin.String? = null,

)
