package com.gateway.api.v2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param title Название действия
 * @param description Описание действия
 * @param sort Сортировка
 */
@Serializable

data class GetOutOfStockActionsResponseBodyItemsInner (

    @SerialName(value = "code")
    val code: String,

    /* Название действия */
    @SerialName(value = "title")
    val title: String,

    /* Описание действия */
    @SerialName(value = "description")
    val description: String,

    /* Сортировка */
    @SerialName(value = "sort")
    val sort: Int

)
