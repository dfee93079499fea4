/*
 * Gets a Player for a video URL from the shared PlayerPool, always with the tag "related".
 * RelatedGoodsItemDelegateLambda20 releases players by the same URL.
 */
package com.torletor.platform.goods.details.content

import androidx.media3.common.Player
import com.torletor.uikit.components.productpreview.video.PlayerPool

class RelatedGoodsItemDelegateLambda19(
    val pool: PlayerPool
) : (String) -> Player {

    override fun invoke(videoUrl: String): Player {
        return pool.getPlayer(videoUrl, "related")
    }
}
