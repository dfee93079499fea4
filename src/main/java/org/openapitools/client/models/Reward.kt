package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Recompensa.
 *
 * @param title Título da recompensa
 * @param value Valor da recompensa (se houver)
 * @param message Mensagem da recompensa (se houver)
 * @param link Link da recompensa (se houver)
 */
@Serializable
data class Reward(

    @SerialName(value = "title")
    val title: String,

    @SerialName(value = "value")
    val value: String? = null,

    @SerialName(value = "message")
    val message: String? = null,

    @SerialName(value = "link")
    val link: String? = null

)
