package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.uikit.components.productpreview.MiniVerticalProductCarcass

/**
 * Composable singletons initialized once and reused across the app lifetime.
 */
internal val selectionsLoadingItem: @Composable LazyItemScope.() -> Unit = {
    Loading()
}

/**
 * The Int argument is ignored, so every slot shows the same carcass whatever its index.
 */
internal val selectionsProductPlaceholder: @Composable LazyItemScope.(Int) -> Unit = {
    MiniVerticalProductCarcass()
}
