/*
 * Builds the full-screen media viewer for goods details. A themed screen passes its lists, pager
 * state and player pool to GoodsImagePagerContent, and the pieces here render each pager page as a
 * zoomable image or a pooled video. Image and video pages use shared element keys built from
 * "product_details_image + " and the media URL, so both kinds follow one key scheme. ZoomedImage
 * keeps scale and offset in local state that transform gestures update, and it ignores them while
 * the pager scrolls. A bottom indicator built from the preview list slides in after the first
 * composition.
 */
@file:OptIn(ExperimentalSharedTransitionApi::class)

package com.torletor.platform.goods.details.content.fullscreenimage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.media3.ui.compose.ContentFrame
import androidx.media3.ui.compose.SURFACE_TYPE_SURFACE_VIEW
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.goods.common.viewstates.MediaPreview
import com.torletor.uikit.components.pagerindicator.ImagesPagerIndicator
import com.torletor.uikit.components.pagerindicator.MediaPreview as IndicatorPreview
import com.torletor.platform.goods.common.viewstates.MediaUrl
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.productpreview.video.PlayerPool
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun SharedTransitionScope.GoodsImagePagerScreenContent(
    mediaUrlList: ImmutableList<MediaUrl>,
    previewList: ImmutableList<MediaPreview>,
    showMediaIndicator: Boolean,
    pagerState: PagerState,
    onEffectSent: (GoodsDetailsEffect) -> Unit,
    animatedVisibilityScope: AnimatedContentScope,
    playerPool: PlayerPool,
    onBackClick: () -> Unit
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            // pagerMode receives showMediaIndicator, and scope receives this function's
            // SharedTransitionScope receiver through the labelled this, because the theme and
            // background lambdas hide that receiver.
            GoodsImagePagerContent(
                onEffect = onEffectSent,
                onClose = onBackClick,
                pagerMode = showMediaIndicator,
                mediaUrls = mediaUrlList,
                pagerState = pagerState,
                thumbnails = previewList,
                animatedScope = animatedVisibilityScope,
                pool = playerPool,
                scope = this@GoodsImagePagerScreenContent
            )
        }
    }
}

/**
 * Loads data through Coil with crossfade and draws it with ZoomedImage inside a shared element
 * keyed by the URL. A non-null pagerState lets zoom gestures be ignored during a pager scroll, and
 * null leaves them always active.
 */
@Composable
internal fun SharedTransitionScope.ImagePage(
    data: String,
    pagerState: PagerState? = null,
    animatedContentScope: AnimatedContentScope
) {
    val request = ImageRequest.Builder(LocalContext.current)
        .data(data)
        .crossfade(true)
        .build()
    // The content lambda runs for every painter state, so ZoomedImage draws the current painter
    // whether it is loading, failed or loaded.
    SubcomposeAsyncImage(
        model = request,
        contentDescription = null,
        contentScale = ContentScale.Fit
    ) {
        ZoomedImage(
            modifier = Modifier.sharedElement(
                rememberSharedContentState("product_details_image + $data"),
                animatedContentScope
            ),
            pagerState = pagerState
        )
    }
}

/**
 * Lays the pager over the whole box and aligns the indicator at the bottom centre. Each page index
 * reads mediaUrlList directly, so the pager's page count must not exceed the list size.
 */
@Composable
internal fun BoxScope.PagerWithIndicator(
    pagerState: PagerState,
    mediaUrlList: ImmutableList<MediaUrl>,
    previewList: ImmutableList<MediaPreview>,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    playerPool: PlayerPool
) {
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize()
    ) { page ->
        val media = mediaUrlList[page]
        with(sharedTransitionScope) {
            if (media is MediaUrl.VideoUrl) {
                // Every video page gets the first image URL in the whole list as its poster, or
                // null if the list holds no image.
                VideoPage(media.url, animatedContentScope, playerPool, mediaUrlList.filterIsInstance<MediaUrl.ImageUrl>().firstOrNull())
            } else if (media is MediaUrl.ImageUrl) {
                ImagePage(media.url, pagerState, animatedContentScope)
            }
        }
    }

    var isIndicatorVisible by remember { mutableStateOf(false) }
    // Switched on after the first composition so the indicator animates in
    LaunchedEffect(Unit) {
        isIndicatorVisible = true
    }
    // The slide offset { it } is the indicator's full height, so it rises from just below its
    // resting place. Both enter parts take 500 ms.
    AnimatedVisibility(
        visible = isIndicatorVisible,
        modifier = Modifier.align(Alignment.BottomCenter),
        enter = slideInVertically(tween(500)) { it } + fadeIn(tween(500))
    ) {
        ImagesPagerIndicator(
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.mediumSpacing)
                .padding(bottom = 12.dp)
                .testTag(tag = "preview_bar"),
            pagerState = pagerState,
            list = ArrayList(
                previewList.map { preview ->
                    when (preview) {
                        is MediaPreview.ImagePreview -> IndicatorPreview.Image(preview.url)
                        // VideoPreview is matched as a single object with no URL, so every video
                        // maps to the same indicator entry. Image previews keep their URL, and the
                        // list order is preserved.
                        MediaPreview.VideoPreview -> IndicatorPreview.Video
                    }
                }
            ),
            spacing = 0.dp,
            activeItemBorderColor = Color.Transparent,
        )
    }
}

/**
 * Shows a pooled player inside a full-width box of fixed height. The box is a shared element using
 * ImagePage's key scheme, and SqueezeAnimationTransformer drives its bounds.
 */
@Composable
internal fun SharedTransitionScope.VideoPage(
    videoUrl: String,
    animatedContentScope: AnimatedContentScope,
    playerPool: PlayerPool,
    preview: MediaUrl.ImageUrl?
) {
    // Height is 1.25 times the screen width less 32 dp
    val height = ((LocalConfiguration.current.screenWidthDp - 32) * 1.25f).toInt().dp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(height)
            .sharedElement(
                rememberSharedContentState("product_details_image + $videoUrl"),
                animatedContentScope,
                boundsTransform = SqueezeAnimationTransformer()
            )
    ) {
        // Remembered per videoUrl, so recomposition does not ask the pool again. The same URL and
        // "max" pair is passed to release below, which keeps get and release paired.
        val player = remember(videoUrl) { playerPool.getPlayer(videoUrl, "max") }
        // Keyed on the URL joined with "max". When the URL changes, the old effect is disposed and
        // releases the player for the URL it captured.
        DisposableEffect(videoUrl + "max") {
            onDispose {
                playerPool.release(videoUrl, "max")
            }
        }
        // The trailing lambda draws the poster image, cropped to fill the frame. When preview is
        // null, AsyncImage gets a null model.
        ContentFrame(
            player,
            Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .testTag("product_video"),
            SURFACE_TYPE_SURFACE_VIEW,
            ContentScale.Crop,
            false
        ) {
            AsyncImage(
                model = preview?.url,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Draws the scope's current painter with zoom and pan applied through graphicsLayer. Scale and
 * offset live only in this composition, so they return to 1 and zero once the page leaves
 * composition.
 */
@Composable
internal fun SubcomposeAsyncImageScope.ZoomedImage(
    modifier: Modifier,
    pagerState: PagerState?
) {
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier
            .pointerInput(Unit) {
                detectTransformGestures { _, pan, zoom, _ ->
                    if (pagerState?.isScrollInProgress == true) return@detectTransformGestures
                    // Zoom factors multiply, so pinches of 2 and then 1.5 give a scale of 3. Pan
                    // adds raw pixels to the offset. Neither value is bounded here.
                    scale *= zoom
                    offset += pan
                }
            }
            .graphicsLayer(
                scaleX = scale,
                scaleY = scale,
                translationX = offset.x,
                translationY = offset.y
            )
    )
}

internal val emptyContent: @Composable () -> Unit = {}

// Shows the loaded image, or the placeholder while the image is not loaded successfully
internal val goodsImageContent: @Composable SubcomposeAsyncImageScope.() -> Unit = {
    val alignedModifier = Modifier
        .align(Alignment.Center)
        .fillMaxSize()
    val paddingDimensions = LocalAppDimens.current.paddingDimensions
    val imageModifier = alignedModifier.padding(horizontal = 32.dp, vertical = 92.dp)

    if (painter.state !is AsyncImagePainter.State.Success) {
        // Loading, error and empty states all fall to the placeholder, since only Success is
        // tested.
        Image(
            painter = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder),
            contentDescription = null,
            modifier = imageModifier,
        )
    } else {
        // Both branches use the same centred, full-size modifier with 32 dp horizontal and 92 dp
        // vertical padding, so swapping the placeholder for the image keeps the layout unchanged.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = imageModifier,
        )
    }
}
