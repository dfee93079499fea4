/*
 * Wraps LoadingHeaderGridItem as item content that a lazy grid can place.
 */
package com.torletor.platform.coupons.allcoupons.delegates

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

internal fun LoadingHeaderGridItemContent(): @Composable LazyGridItemScope.() -> Unit = { LoadingHeaderGridItem() }
