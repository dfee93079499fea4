/*
 * Store-type icon data: an optional remote URL, a drawable used when that URL is blank or fails,
 * and a background color.
 */
package com.torletor.platform.orderhistory.ui

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class StoreTypeGbIcon(
    val iconUrl: String?,
    @param:DrawableRes val fallbackIconRes: Int,
    val background: Color
)
