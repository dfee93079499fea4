package com.torletor.platform.orderdetails.ui

import androidx.compose.ui.graphics.Color

/**
 * Иконка типа магазина:
 * - [iconUrl] — если задан, грузим по URL (SVG)
 * - [fallbackIconRes] — локальный ресурс на случай отсутствия URL/ошибки загрузки
 */
internal data class StoreTypeGbIcon(
    val iconUrl: String?,
    val fallbackIconRes: Int,
    val background: Color
)
