/*
 * Lists corner radius sizes in dp, each with a default, for building rounded shapes.
 */
package com.torletor.uikit.resources

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * small repeats eightDp at 8.dp and medium repeats twelveDp at 12.dp, but each is its own field.
 */
public data class RoundedCorners(
   public val fiftyDp: Dp = 50.dp,
   public val thirtyDp: Dp = 30.dp,
   public val twentyDp: Dp = 20.dp,
   public val sixteenDp: Dp = 16.dp,
   public val twelveDp: Dp = 12.dp,
   public val tenDp: Dp = 10.dp,
   public val eightDp: Dp = 8.dp,
   public val fourDp: Dp = 4.dp,
   public val small: Dp = 8.dp,
   public val medium: Dp = 12.dp
)
