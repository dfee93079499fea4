/*
 * Holds what one benefit row of the push onboarding needs: a drawable icon and its styled text,
 * with a 24dp icon and a circle background but no ring by default.
 */
package ru.talrolor.ui.pushonboarding

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal data class BenefitViewState(
    @DrawableRes val iconRes: Int,
    val text: AnnotatedString,
    val iconSize: Dp = 24.dp,
    val iconTint: Color? = null,
    val showCircleBackground: Boolean = true,
    val showRingBackground: Boolean = false
)
