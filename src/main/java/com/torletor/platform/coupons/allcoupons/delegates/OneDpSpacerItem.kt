/*
 * Supplies grid item content that adds a 1dp vertical gap. Each call returns a new lambda for a
 * grid cell.
 */
package com.torletor.platform.coupons.allcoupons.delegates

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal fun OneDpSpacerItem(): @Composable LazyGridItemScope.() -> Unit = { Spacer(Modifier.height(1.dp)) }
