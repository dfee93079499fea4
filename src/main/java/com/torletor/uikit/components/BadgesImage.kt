package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class BadgesImage(
    val key: String,
    val title: String,
    val backgroundColor: @Composable () -> Color,
    val textColor: @Composable () -> Color?,
    val icon: Icon? = null,
    val deeplink: String? = null,
    val modal: Modal? = null,
) {
    sealed interface Icon {
        val position: Position

        data class FromUrl(override val position: Position, val url: String) : Icon

        data class Local(override val position: Position, val iconId: Int, val tint: @Composable () -> Color) : Icon

        enum class Position { LEFT, RIGHT, RIGHTTOP }
    }

    data class Modal(val buttonTitle: String, val text: String, val imageUrl: String?)
}
