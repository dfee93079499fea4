package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.runtime.Composable
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

// Recomposition content that calls PreviewDescription again with the captured data
internal fun previewDescriptionRestart(productData: VerticalProductPreviewData): @Composable () -> Unit = {
    PreviewDescription(productData)
}

// Reports the end of the favorites animation of a suggested product
internal fun suggestionAnimationEndedListener(
    onEffect: (GoodsSearchEffect) -> Unit,
): (String, Boolean) -> Unit = { goodsId, isFavorite ->
    onEffect(GoodsSearchEffect.SuggestionsGoods.SuggestionsFavorites.AnimationEnded(goodsId, isFavorite))
}
