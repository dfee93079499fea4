/*
 * Serializable state holding a required title, code and description, plus optional fields.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Optional fields default to null, so input that lacks them still decodes.
 */
@Serializable
data class State1(
    /**
     * Заголовок.
     */
    val title: String,

    val code: String,

    /**
     * Описание.
     */
    val description: String,

    val descriptionQr: String? = null,

    /**
     * Текст кнопки.
     */
    val buttonName: String? = null,

    /**
     * Диплинк.
     */
    val deeplink: String? = null,
)
