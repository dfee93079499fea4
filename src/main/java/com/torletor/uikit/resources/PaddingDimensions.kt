/*
 * Holds a fixed scale of padding and spacing sizes in dp, each with a default, so a no-argument
 * instance yields the whole scale.
 */
package com.torletor.uikit.resources

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * dp16, bottom and mediumOuterPadding all default to 16.dp, and copy can override any one of them
 * while the others keep their defaults.
 */
public data class PaddingDimensions(
   public val twoDpSpacing: Dp = 2.dp,
   public val fourDpSpacing: Dp = 4.dp,
   public val sixDpSpacing: Dp = 6.dp,
   public val eightDpSpacing: Dp = 8.dp,
   public val tenDpSpacing: Dp = 10.dp,
   public val twelveDpSpacing: Dp = 12.dp,
   public val fourteenDpSpacing: Dp = 14.dp,
   public val eighteenDpSpacing: Dp = 18.dp,
   public val twentyDpSpacing: Dp = 20.dp,
   public val twentyFourDpSpacing: Dp = 24.dp,
   public val twentySixDpSpacing: Dp = 26.dp,
   public val thirtyTwoDpSpacing: Dp = 32.dp,
   public val fortyDpSpacing: Dp = 40.dp,
   public val fortyEightTwoDpSpacing: Dp = 48.dp,
   public val dp16: Dp = 16.dp,
   public val bottom: Dp = 16.dp,
   public val mediumOuterPadding: Dp = 16.dp,
)
