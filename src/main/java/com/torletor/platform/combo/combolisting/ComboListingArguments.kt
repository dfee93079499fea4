package com.torletor.platform.combo.combolisting

import com.torletor.platform.combo.ComboPreview
import com.torletor.platform.combo.analytics.ComboDetailsSource

/**
 * Аргументы ComboListing вью
 */
data class ComboListingArguments(
    val pageId: Long? = null,
    val source: ComboDetailsSource? = null,
    val title: String? = null,
    val widgetId: String? = null,
    val widgetName: String? = null,
    val previews: List<ComboPreview> = emptyList()
)
