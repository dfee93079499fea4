/*
 * Renders one page of the goods media pager. For a page index it emits a full-width layout node
 * that centres its content and places a RemoteImage for that page's media inside it. The node is
 * opened, configured through an Updater and then closed around the child call, so RemoteImage
 * becomes the node's child. Besides the page's own media entry, the image also receives whether
 * any entry is a video and the first image entry, both worked out from the whole mediaUrls list on
 * every call.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import com.torletor.platform.goods.common.viewstates.MediaUrl
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.components.productpreview.video.PlayerPool

class PagerPageContent(
    private val sharedTransitionScope: SharedTransitionScope,
    private val modifier: Modifier,
    private val imagesViewState: GoodsViewState.ImagesViewState,
    private val isActive: Boolean,
    private val animatedContentScope: AnimatedContentScope,
    private val playerPool: PlayerPool,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val detailsAction: (GoodsDetailsEffect) -> Unit
) : (PagerScope, Int, Composer, Int) -> Unit {
    public override fun invoke(pagerScope: PagerScope, page: Int, composer: Composer, changed: Int) {
        // Full-width box centering the page's image
        val boxModifier = Modifier.fillMaxWidth(1.0f)
        // Centre alignment with propagateMinConstraints set to false, so the child is measured
        // against its own minimum size instead of the box's.
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val compoundKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap
        val materializedModifier = composer.materializeModifier(boxModifier)
        if (composer.applier !is Applier<*>) invalidApplier()
        // Must stay paired with the endNode call below. On first insertion a new ComposeUiNode is
        // created, and on recomposition the existing node is reused.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        // Updater.set writes a value only when the node is new or the value differs from the one
        // remembered, so a recomposition with equal values skips the write.
        val updater = Updater<ComposeUiNode>(composer)
        updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        updater.set(compoundKeyHash, ComposeUiNode.SetCompositeKeyHash)
        updater.set(materializedModifier, ComposeUiNode.SetModifier)

        val mediaUrls = imagesViewState.mediaUrls
        // page must be a valid index into mediaUrls, because an index outside the list throws
        // here. Example: with [image, video, image] and page 1, url is the video, hasVideo is true
        // and firstImageUrl is the entry at index 0.
        val url = mediaUrls[page]
        val hasVideo = mediaUrls.any { mediaUrl -> mediaUrl is MediaUrl.VideoUrl }
        // When no entry is an image, as? yields null, and RemoteImage receives that null.
        val firstImageUrl = mediaUrls
            .firstOrNull { mediaUrl -> mediaUrl is MediaUrl.ImageUrl } as? MediaUrl.ImageUrl
        RemoteImage(
            sharedTransitionScope, modifier, url,
            isActive, animatedContentScope,
            hasVideo,
            playerPool, onFirstAction,
            onSecondAction, detailsAction,
            firstImageUrl,
            composer, 16777216, 0
        )
        // Closes the node opened by startReusableNode after RemoteImage has been emitted into it.
        composer.endNode()
    }
}
