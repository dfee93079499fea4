/*
 * Serializable holder for two optional hint lists; a list whose key is missing from the JSON stays
 * null.
 */
package ru.talrolor.ui.catalog.integration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SearchHintList(
    @SerialName("SearchHintList")
    val SearchHintList: ArrayList<SearchHint>? = null,
    @SerialName("CategoryHintList")
    val CategoryHintList: ArrayList<CategoryHint>? = null
)
