/*
 * Loading, refreshing, content and search-widget flags, with a nullable BaseError where null means
 * no error.
 */
package com.torletor.platform.main.home.mvi.states

import com.lansatec.core.error.errors.BaseError

data class CmsHostHomeState(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val isContentLoaded: Boolean,
    val hasSearchWidget: Boolean,
    val error: BaseError?,
)
