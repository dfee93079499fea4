package com.torletor.platform.goods.details.content.fullscreenimage

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.torletor.platform.goods.common.viewstates.MediaPreview
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.pagerindicator.ImagesPagerIndicator
import com.torletor.uikit.components.pagerindicator.MediaPreview as IndicatorPreview

import kotlinx.collections.immutable.ImmutableList

/**
 * Bottom bar bound to the pager. It maps domain previews to the indicator's own preview type.
 */
internal class PreviewBarLambda(
    private val pagerState: PagerState,
    private val previews: ImmutableList<MediaPreview>
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // The horizontal inset comes from the ambient dimensions, so it follows the current
        // mediumSpacing.
        val mediumSpacing = composer.consume(LocalAppDimens).mediumSpacing
        composer.consume(LocalAppDimens).paddingDimensions
        // The fixed 12.dp bottom padding sits under the indicator. The "preview_bar" test tag lets
        // UI tests find it.
        ImagesPagerIndicator(
            modifier = Modifier
                .padding(horizontal = mediumSpacing)
                .padding(bottom = 12.dp)
                .testTag(tag = "preview_bar"),
            pagerState = pagerState,
            previews = previews.map { preview: MediaPreview ->
                if (preview is MediaPreview.ImagePreview) {
                    return@map IndicatorPreview.Image(preview.url)
                }
                // VideoPreview is matched by equality as a single value. Any other non-image
                // subtype throws.
                if (preview != MediaPreview.VideoPreview) {
                    throw NoWhenBranchMatchedException()
                }
                return@map IndicatorPreview.Video
            },
            0.dp,
            Color.Transparent,
            composer,
            0
        )
    }
}
