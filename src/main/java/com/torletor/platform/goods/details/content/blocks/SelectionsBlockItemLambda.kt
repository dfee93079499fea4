package com.torletor.platform.goods.details.content.blocks

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.video.PlayerPool
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

// Lazy list item content that renders the selections block.
internal fun selectionsBlockItem(
    state: GoodsDetailsViewState,
    painters: MaxiVerticalProductPreviewPainters,
    pool: PlayerPool,
    consumer: (GoodsDetailsEffect) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    Content(state, painters, pool, consumer)
}
