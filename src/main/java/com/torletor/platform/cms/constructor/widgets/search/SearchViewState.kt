/*
 * Carries the search widget's rendered hint text and voice-search visibility.
 */
package com.torletor.platform.cms.constructor.widgets.search

data class SearchViewState(
    val customSearchHint: String?,
    // Never set; always null.
    val animatedSearchHint: String? = null,
    val isVoiceSearchEnabled: Boolean
)
