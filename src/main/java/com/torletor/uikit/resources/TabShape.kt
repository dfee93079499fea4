/*
 * Pairs a container shape with a cell shape for tabs; shapes sets them to 12.dp and 8.dp.
 */
package com.torletor.uikit.resources

import androidx.compose.foundation.shape.RoundedCornerShape

public data class TabShape(
   public val container: RoundedCornerShape,
   public val cell: RoundedCornerShape
)
