package com.torletor.platform.orderstatus

import androidx.compose.ui.graphics.Color

/**
 * One status bar entry: its icon drawable, background color and icon color.
 */
data class StatusBarItem(
    val imageRes: Int,
    val backgroundColor: Color,
    val iconColor: Color
)
