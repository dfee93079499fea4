package com.torletor.uikit.drawings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors

@Immutable
data class DefaultButtonColors(
    val backgroundColor: Color,
    val contentColor: Color,
    val disabledBackgroundColor: Color,
    val disabledContentColor: Color,
)

object ButtonDefaults {
    val ContentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
    val HugeContentPadding = PaddingValues(horizontal = 24.dp, vertical = 16.dp)
    val TextButtonContentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp)
    val MinWidth = 64.dp
    val MinHeight = 36.dp

    @Composable
    fun buttonColors(
        backgroundColor: Color = LocalAppColors.current.mainPrimary,
        contentColor: Color = LocalAppColors.current.backgroundPrimary,
        disabledBackgroundColor: Color = LocalAppColors.current.mainDisable,
        disabledContentColor: Color = contentColor,
    ) = DefaultButtonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor)
}
