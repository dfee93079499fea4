/*
 * Models one page-load outcome: a page widget with an end flag, a bare end, or a network error.
 */
package com.torletor.platform.cms.constructor.entity

import com.lansatec.core.error.errors.BaseNetworkError

sealed interface PageResult {
    data class Page(
        val widget: CmsConstructorWidget,
        val endReached: Boolean
    ) : PageResult

    data object EndReached : PageResult

    data class Error(val error: BaseNetworkError) : PageResult
}
