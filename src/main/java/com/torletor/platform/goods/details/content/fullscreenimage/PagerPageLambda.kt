/*
 * Renders one page of a pager from a list of media URLs. The pager calls it with a page index, and
 * the entry at that index selects ImagePage for an image or VideoPage for a video, both built from
 * the scopes and pager state captured at construction.
 */
package com.torletor.platform.goods.details.content.fullscreenimage

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer

import com.torletor.platform.goods.common.viewstates.MediaUrl
import com.torletor.uikit.components.productpreview.video.PlayerPool

import kotlinx.collections.immutable.ImmutableList

internal class PagerPageLambda(
    private val list: ImmutableList<MediaUrl>,
    private val scope: SharedTransitionScope,
    private val pagerState: PagerState,
    private val animatedScope: AnimatedContentScope,
    private val playerPool: PlayerPool
) : (PagerScope, Int, Composer, Int) -> Unit {

    override fun invoke(pagerScope: PagerScope, index: Int, composer: Composer, changed: Int) {
        // The index must lie within list; an out-of-range page index throws before anything is
        // composed.
        val mediaUrl: MediaUrl = list[index]

        if (mediaUrl is MediaUrl.ImageUrl) {
            // Each branch sits in its own replace group with a distinct key, so a page that
            // switches between image and video gets its content replaced rather than reused.
            composer.startReplaceGroup(-1951466473)
            ImagePage(
                scope,
                mediaUrl.url,
                pagerState,
                animatedScope,
                composer,
                0,
                0
            )
            composer.endReplaceGroup()
        } else if (mediaUrl is MediaUrl.VideoUrl) {
            // If list holds no image at all, the preview argument below is null.
            composer.startReplaceGroup(-1951459128)
            // The first image of the list serves as the video's preview
            VideoPage(
                scope,
                mediaUrl.url,
                animatedScope,
                playerPool,
                list.firstOrNull { it is MediaUrl.ImageUrl } as? MediaUrl.ImageUrl,
                composer,
                4096
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1951469317)
            composer.endReplaceGroup()
            // Any MediaUrl subtype other than these two closes an empty group and throws.
            throw NoWhenBranchMatchedException()
        }
    }
}
