/*
 * An immutable snapshot of the categories feature: fetched categories, two loading flags, the last
 * error, five nullable selection slots, and values taken from arguments and toggles.
 * skipSelectCancellation and expOnlineCategories have no defaults, so every construction must
 * supply them.
 */
package com.torletor.platform.loyalty.categories.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.loyalty.categories.entities.CategoriesWrapper
import com.torletor.platform.toggle.values.OnlineCategoriesType

/**
 * isContentLoading starts true, which matches the reducer's FetchCategories step.
 */
data class CategoriesState(
    val categories: CategoriesWrapper = CategoriesWrapper(null, "", emptyList(), emptyList(), emptyList(), emptyList()),
    val isLoading: Boolean = false,
    val isFullScreen: Boolean = false,
    val isContentLoading: Boolean = true,
    val error: BaseNetworkError? = null,
    val currentlySelectedCategories: List<String?> = mutableListOf<String?>().apply {
        (1..5).forEach { _ ->
            add(null)
        }
    }.toList(),
    val selectIdCategory: String? = null,
    val skipSelectCancellation: Boolean,
    val expOnlineCategories: OnlineCategoriesType,
    val hasActualSubscriptions: Boolean? = null
)
