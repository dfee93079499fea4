/*
 * Reports media viewed in a product card as a video or image effect, only when isMediaProduct was
 * true at construction.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class ViewedMediaEmitter(
    private val onEffect: (GoodsListingEffect) -> Unit,
    private val isMediaProduct: Boolean,
) : (String, Int, Boolean) -> Unit {
    override fun invoke(code: String, mediaCount: Int, isVideoMedia: Boolean) {
        if (isMediaProduct) {
            // isVideoMedia selects ViewedVideo, otherwise ViewedImage; code and mediaCount pass
            // through unchanged.
            if (isVideoMedia) onEffect(GoodsListingEffect.Items.ViewedMedia.ViewedVideo(code, mediaCount))
            else onEffect(GoodsListingEffect.Items.ViewedMedia.ViewedImage(code, mediaCount))
        }
    }
}
