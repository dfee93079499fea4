/*
 * Keeps a fixed maximum text width in pixels alongside two observable Compose float states for
 * title and subtitle widths, both starting at 0.
 */
package com.torletor.platform.main.android.ui.floatingaction.badge

import androidx.compose.runtime.mutableFloatStateOf

/**
 * Класс для тайтла и подзаголовка
 */
class TextConstraints(val maxTextWidthPx: Float) {
    val titleWidth = mutableFloatStateOf(0f)
    val subtitleWidth = mutableFloatStateOf(0f)
}
