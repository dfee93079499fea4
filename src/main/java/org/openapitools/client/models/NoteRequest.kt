package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param text Текст заметки.
 */
@Serializable

data class NoteRequest (

    /* Текст заметки. */
    @SerialName(value = "text")
    val text: kotlin.String

)
