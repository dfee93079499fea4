package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

//Фильтр каталога в формате чекбоксов
@Serializable
data class CatalogCheckboxFilterResponse(
    @SerialName("key")
    val key: String,
    @SerialName("name")
    val name: String,
    @SerialName("slug")
    val slug: String,
    @SerialName("total")
    val total: Int,
    @SerialName("selected")
    val selected: Boolean,
    @SerialName("position")
    val position: Int,
    @SerialName("attributeId")
    val attributeId: Int?,
)
