/*
 * Holds search results: untyped item and filter lists, a total, optional categories and
 * recommendation id.
 */
package com.torletor.kmp.catalog.domain.listing

import com.torletor.kmp.goods.Category

data class SearchItems(
    val items: ArrayList<Any?>,
    val total: Int,
    val categories: List<Category?>?,
    val filters: ArrayList<Any?>,
    val recommendationId: String? = null
)
