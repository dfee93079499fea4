/*
 * Immutable error-header state holding a loading flag, two texts and optional error details that
 * default to null.
 */
package com.torletor.platform.startpage.startpage

import com.lansatec.core.error.errors.BaseError

data class ErrorHeaderViewState(
    val isLoading: Boolean,
    val title: String,
    val subtitle: String,
    val error: BaseError? = null,
    val throwable: Throwable? = null,
)
