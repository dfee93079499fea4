/*
 * Immutable state: a title, a button title and the suggestion strings to show.
 */
package com.torletor.uikit.components.suggests

data class FlowRowClosableSuggestsViewState(
    val title: String,
    val btnTitle: String,
    val suggests: List<String>,
)
