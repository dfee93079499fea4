/*
 * Effect body for a video page. It does nothing on entering composition and returns a
 * VideoPageOnDispose, so playerPool.release runs for videoUrl when the effect is disposed.
 */
package com.torletor.platform.goods.details.content.fullscreenimage

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

import com.torletor.uikit.components.productpreview.video.PlayerPool

internal class VideoPageDisposableEffect(
    private val playerPool: PlayerPool,
    private val videoUrl: String
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return VideoPageOnDispose(playerPool, videoUrl)
    }
}
