/*
 * Reports which media slot of a product was viewed, and chooses between a video effect and an
 * image effect by the isVideo flag.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class SearchListingListenersLambda73(
    private val onEffect: (GoodsSearchEffect) -> Unit,
    private val visible: Boolean,
) : Function3<String, Int, Boolean, Unit> {
    override fun invoke(itemId: String, index: Int, isVideo: Boolean) {
        // When constructed with visible false, views are ignored and nothing is emitted.
        if (visible) {
            if (isVideo) {
                onEffect(GoodsSearchEffect.Items.ViewedMedia.ViewedVideo(itemId, index))
            } else {
                onEffect(GoodsSearchEffect.Items.ViewedMedia.ViewedImage(itemId, index))
            }
        }
    }
}
