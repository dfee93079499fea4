package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Composable singletons initialized once and reused across the app lifetime.
 */
val imageBlockLoadingItem: @Composable LazyItemScope.() -> Unit = { Loading() }
