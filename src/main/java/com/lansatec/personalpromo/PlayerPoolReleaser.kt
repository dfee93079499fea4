/*
 * Adapts PlayerPool.releasePlayer to a String callback that frees the player for a video id.
 */
package com.lansatec.personalpromo

import com.torletor.uikit.components.productpreview.video.PlayerPool

internal class PlayerPoolReleaser(private val pool: PlayerPool) : (String) -> Unit {

    override fun invoke(videoId: String) {
        pool.releasePlayer(videoId)
    }
}
