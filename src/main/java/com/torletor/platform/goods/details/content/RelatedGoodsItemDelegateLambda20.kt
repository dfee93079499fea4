/*
 * Hands a video URL's Player back to the PlayerPool, as the counterpart of getPlayer in
 * RelatedGoodsItemDelegateLambda19.
 */
package com.torletor.platform.goods.details.content

import com.torletor.uikit.components.productpreview.video.PlayerPool

class RelatedGoodsItemDelegateLambda20(
    val pool: PlayerPool
) : (String) -> Unit {

    override fun invoke(videoUrl: String) {
        pool.releasePlayer(videoUrl)
    }
}
