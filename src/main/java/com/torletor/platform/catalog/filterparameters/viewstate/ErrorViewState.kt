/*
 * Error screen text, plus whether a reload is running behind it.
 */
package com.torletor.platform.catalog.filterparameters.viewstate

data class ErrorViewState(
    val title: String,
    val subtitle: String,
    val isLoading: Boolean
)
