/*
 * Describes what a values filter screen edits: either a multi-select over filter values found by
 * key, or a single-select from a given category list with an optional preselected id.
 */
package com.torletor.kmp.catalog.filters.values.mvi

import com.torletor.kmp.catalog.filters.FilterCategory
import java.util.ArrayList

sealed interface ValuesFilterSubject {

    /**
     * Shared title that both variants must provide.
     */
    val name: String

    /** Multi-select по значениям фильтра. */
    data class Values(
        val key: String,
        override val name: String
    ) : ValuesFilterSubject

    /** Single-select из категорий. */
    data class Category(
        override val name: String,
        val categories: ArrayList<FilterCategory>,
        val selectedId: String?
    ) : ValuesFilterSubject
}
