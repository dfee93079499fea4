/*
 * Groups four rounded corner shapes for labels by size; the global shapes value sets their radii.
 */
package com.torletor.uikit.resources

import androidx.compose.foundation.shape.RoundedCornerShape

public data class LabelShapes(
   public val small: RoundedCornerShape,
   public val medium: RoundedCornerShape,
   public val large: RoundedCornerShape,
   public val extraLarge: RoundedCornerShape
)
