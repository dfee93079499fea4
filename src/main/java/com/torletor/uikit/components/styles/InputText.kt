/*
 * Builds the text style for input fields from the current theme: the primary text color and the
 * BodyMedium font's weight, style and family, at a fixed 16 sp and aligned to the start.
 */
package com.torletor.uikit.components.styles

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppFonts

@Composable
fun inputTextStyle(): TextStyle = TextStyle(
    color = LocalAppColors.current.textPrimary,
    fontWeight = LocalAppFonts.current.BodyMedium.weight,
    fontStyle = LocalAppFonts.current.BodyMedium.style,
    textAlign = TextAlign.Start,
    fontSize = 16.sp,
    fontFamily = LocalAppFonts.current.BodyMedium.toFontFamily()
)
