/*
 * Maps a REST error body with the capitalized keys Code, Description, Message and Class onto
 * nullable fields; the Class key lands in clazz because class is a Kotlin keyword.
 */
package com.torletor.platform.netclient.wrapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RestErrorDto(

    /**
     * Код ошибки.
     */
    @SerialName("Code")
    val code: Int?,

    /**
     * Описание ошибки.
     */
    @SerialName("Description")
    val description: String?,

    /**
     * Текст ошибки.
     */
    @SerialName("Message")
    val message: String?,

    /**
     * Класс исключения.
     */
    @SerialName("Class")
    val clazz: String?,
)
