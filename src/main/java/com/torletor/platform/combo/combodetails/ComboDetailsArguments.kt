/*
 * Plain value holder carrying a combo id and optional source and widget details.
 */
package com.torletor.platform.combo.combodetails

import com.torletor.platform.combo.analytics.ComboDetailsSource

data class ComboDetailsArguments(
    val comboId: Long,
    val source: ComboDetailsSource?,
    val widgetId: String?,
    val widgetName: String?
)
