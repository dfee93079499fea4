package com.torletor.kmp.catalog.domain.filter

/**
 * Контекст запроса, к которому применяется подбор.
 */
data class FilterContext(
    val requestType: FilterRequestType,
    val categoryId: Int? = null,
    val query: String? = null,
    val selectionId: Int? = null,
    val selectionGroupId: Int? = null,
    val collectionId: Int? = null,
    val ids: String? = null,
)
