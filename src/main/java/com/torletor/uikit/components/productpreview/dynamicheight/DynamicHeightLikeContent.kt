package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.runtime.Composable
import com.torletor.uikit.components.LikeData
import com.torletor.uikit.components.LikePainters

// Recomposition content that calls PreviewLike again with the captured arguments
internal fun previewLikeRestart(
    goodsId: String,
    likeData: LikeData,
    likePainters: LikePainters,
    onLike: (Boolean) -> Unit,
    onFavorite: (collectionId: String, isPrivate: Boolean) -> Unit,
): @Composable () -> Unit = {
    PreviewLike(goodsId, likeData, likePainters, onLike, onFavorite)
}
