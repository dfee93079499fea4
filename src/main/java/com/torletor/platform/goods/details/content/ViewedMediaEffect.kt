/*
 * Reports which media item the images pager currently shows by sending ViewedVideo or ViewedImage
 * with the item's own position, not the page index.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.pager.PagerState
import com.torletor.platform.goods.common.viewstates.MediaUrl
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class ViewedMediaEffect(
    private val imagesViewState: GoodsViewState.ImagesViewState,
    private val imagesPagerState: PagerState,
    private val effect: (GoodsDetailsEffect) -> Unit
) {
    suspend fun invoke() {
        val item =
            imagesViewState.mediaUrls.getOrNull(imagesPagerState.currentPage)
        when (item) {
            is MediaUrl.VideoUrl -> {
                effect(
                    GoodsDetailsEffect.ViewedVideo(
                        item.position
                    )
                )
            }

            is MediaUrl.ImageUrl -> {
                effect(GoodsDetailsEffect.ViewedImage(item.position))
            }

            // A null item sends nothing, and any MediaUrl subtype other than video or image falls
            // to the else branch and throws.
            null -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
