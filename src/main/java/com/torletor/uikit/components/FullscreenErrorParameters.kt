/*
 * Immutable value holder grouping error texts, button label and loading flag.
 */
package com.torletor.uikit.components

data class FullscreenErrorParameters(
    val errorTitle: String,
    val errorSubtitle: String,
    val buttonText: String,
    val isLoading: Boolean
)
