/*
 * Renders the media area of a product details screen: a pager or a single slot of product images
 * and videos. Its height animates between a fixed image size and a height derived from the screen
 * width for videos. An optional similar-products chip and a quantity-discount tab bar are laid
 * over it. GoodsImagesDelegate forwards to OldDesign, which picks PagerContent or SingleContent by
 * showAsPager; both report the media on screen through onImageViewed and draw each entry through
 * RemoteImage. RemoteImage branches on the MediaUrl type into a placeholder, a ZoomableImage
 * loaded with Coil, or a VideoPlayer backed by a PlayerPool. Images and videos build their
 * shared-element keys the same way from the url.
 */
package com.torletor.platform.goods.details.content

import android.view.HapticFeedbackConstants
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.media3.ui.compose.ContentFrame
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.analytics.image.ImageCategory
import com.torletor.platform.analytics.image.ImageLoadStartParams
import com.torletor.platform.goods.common.viewstates.MediaUrl
import com.torletor.platform.goods.details.GoodsViewState
import com.torletor.platform.goods.details.QuantityDiscountPromoData
import com.torletor.platform.goods.details.QuantityDiscountPromoViewState
import com.torletor.platform.goods.details.content.fullscreenimage.SqueezeAnimationTransformer
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.VerticalTabs
import com.torletor.uikit.components.pagerindicator.HorizontalPagerIndicator
import com.torletor.uikit.components.productpreview.video.PlayerPool
import com.torletor.uikit.components.zoomable.ZoomableContent

/**
 * Entry point that passes every argument unchanged to OldDesign, so a new parameter has to be
 * threaded through both signatures and every call below them.
 */
@Suppress("LongParameterList")
@Composable
internal fun GoodsImagesDelegate(
    sharedTransitionScope: SharedTransitionScope,
    modifier: Modifier,
    imagesState: GoodsViewState.ImagesViewState,
    pagerState: PagerState,
    isDiscountVisible: Boolean,
    animatedContentScope: AnimatedContentScope,
    isSimilarVisible: Boolean,
    playerPool: PlayerPool,
    isDiscountPromoVisible: Boolean,
    productId: String,
    promoState: QuantityDiscountPromoViewState,
    transitionState: MutableTransitionState<Boolean>,
    isPromoHidden: Boolean,
    onImageViewed: (GoodsDetailsEffect) -> Unit,
    onZoomClick: () -> Unit,
    onVideoClick: () -> Unit,
    openSimilarProduct: () -> Unit,
    onImageLoaded: () -> Unit,
) {
    OldDesign(
        sharedTransitionScope = sharedTransitionScope,
        modifier = modifier,
        imagesState = imagesState,
        pagerState = pagerState,
        isDiscountVisible = isDiscountVisible,
        animatedContentScope = animatedContentScope,
        isSimilarVisible = isSimilarVisible,
        playerPool = playerPool,
        isDiscountPromoVisible = isDiscountPromoVisible,
        productId = productId,
        promoState = promoState,
        transitionState = transitionState,
        isPromoHidden = isPromoHidden,
        onImageViewed = onImageViewed,
        onZoomClick = onZoomClick,
        onVideoClick = onVideoClick,
        openSimilarProduct = openSimilarProduct,
        onImageLoaded = onImageLoaded,
    )
}

/**
 * Stacks three children in one Box: the media column, the similar chip at the bottom end and the
 * discount tabs at the top end. Later children draw over the media column. The column height
 * follows whether the page now shown is a video.
 */
@Suppress("LongParameterList", "LongMethod", "MultipleEmitters")
@Composable
internal fun OldDesign(
    sharedTransitionScope: SharedTransitionScope,
    modifier: Modifier,
    imagesState: GoodsViewState.ImagesViewState,
    pagerState: PagerState,
    isDiscountVisible: Boolean,
    animatedContentScope: AnimatedContentScope,
    isSimilarVisible: Boolean,
    playerPool: PlayerPool,
    isDiscountPromoVisible: Boolean,
    productId: String,
    promoState: QuantityDiscountPromoViewState,
    transitionState: MutableTransitionState<Boolean>,
    isPromoHidden: Boolean,
    onImageViewed: (GoodsDetailsEffect) -> Unit,
    onZoomClick: () -> Unit,
    onVideoClick: () -> Unit,
    openSimilarProduct: () -> Unit,
    onImageLoaded: () -> Unit,
) {
    val mediaUrls = imagesState.mediaUrls
    Box(modifier = modifier) {
        // Video height: screen width without side paddings scaled by 1.25, plus room for the indicator.
        val sq = (((LocalConfiguration.current.screenWidthDp - 32) * 1.25f).toInt() + 10).dp
        // Keyed on the current page and the list, so the flag is recomputed after each swipe or
        // when the media list changes. An index past the end gives null from getOrNull and counts
        // as not a video.
        val isVideoCurrentTab = remember(pagerState.currentPage, mediaUrls) {
            mutableStateOf(mediaUrls.getOrNull(pagerState.currentPage) is MediaUrl.VideoUrl)
        }
        // Fixed size in dp, used both as the column height for non-video pages and as the width
        // and height of every image.
        val otherHeight = 257

        // Animates the column height with the default spec instead of jumping when the user pages
        // between an image and a video.
        val selectedMaxHeight by animateDpAsState(
            targetValue = if (isVideoCurrentTab.value) sq else otherHeight.dp,
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Theme.dimens.largeSpacing)
                .height(selectedMaxHeight),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // showAsPager chooses between a swipeable pager with an indicator and a slot that only
            // ever shows the first media entry.
            if (imagesState.showAsPager) {
                // The pager gets the column height minus 10dp, with a further 10dp bottom padding
                // inside that. This leaves room at the bottom of the column for the page indicator
                // that PagerWithIndicator emits as a second child.
                PagerContent(
                    sharedTransitionScope = sharedTransitionScope,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(selectedMaxHeight - 10.dp)
                        .padding(bottom = 10.dp),
                    imageModifier = Modifier
                        .width(otherHeight.dp)
                        .height(otherHeight.dp),
                    imagesState = imagesState,
                    pagerState = pagerState,
                    isDiscountVisible = isDiscountVisible,
                    animatedContentScope = animatedContentScope,
                    playerPool = playerPool,
                    onImageViewed = onImageViewed,
                    onZoomClick = onZoomClick,
                    onVideoClick = onVideoClick,
                    onImageLoaded = onImageLoaded,
                )
            } else {
                // SingleContent receives no layout modifier of its own; only the fixed image size
                // is passed down.
                SingleContent(
                    sharedTransitionScope = sharedTransitionScope,
                    imageModifier = Modifier
                        .width(otherHeight.dp)
                        .height(otherHeight.dp),
                    imagesState = imagesState,
                    isDiscountVisible = isDiscountVisible,
                    animatedContentScope = animatedContentScope,
                    playerPool = playerPool,
                    onImageViewed = onImageViewed,
                    onZoomClick = onZoomClick,
                    onVideoClick = onVideoClick,
                    onImageLoaded = onImageLoaded,
                )
            }
        }
        // Chip anchored to the bottom end of the Box, above the media. The background is drawn
        // with the shape before clip, and clip comes before clickable so the press ripple stays
        // inside the rounded corners.
        if (isSimilarVisible) {
            val shape = RoundedCornerShape(Theme.dimens.mediumSpacing)
            Column(
                modifier = Modifier
                    .padding(
                        end = Theme.dimens.largeSpacing,
                        bottom = Theme.dimens.smallSpacing,
                    )
                    .height(32.dp)
                    .background(Theme.colors.mainSecondary, shape)
                    .clip(shape)
                    .clickable {
                        openSimilarProduct.invoke()
                    }
                    .align(Alignment.BottomEnd),
                horizontalAlignment = Alignment.Start,
            ) {
                Texts.Footnote1SemiBold(
                    text = stringResource(R.string.lp_goods_similar),
                    color = Theme.colors.mainPrimary,
                    modifier = Modifier.padding(
                        horizontal = 12.dp,
                        vertical = 7.dp,
                    ),
                )
            }
        }
        // The discount tabs fade in and out over 400ms. They are visible only while
        // transitionState's target is false, so they start hiding as soon as that transition is
        // asked to go to true, not when it finishes.
        if (isDiscountPromoVisible) {
            AnimatedVisibility(
                modifier = Modifier
                    .padding(
                        top = Theme.dimens.largeSpacing,
                        end = Theme.dimens.largeSpacing,
                    )
                    .align(Alignment.TopEnd),
                visible = !transitionState.targetState,
                enter = fadeIn(tween(400)),
                exit = fadeOut(tween(400)),
            ) {
                // When isPromoHidden is true, the AnimatedVisibility still runs but has no content
                // to show.
                if (!isPromoHidden) {
                    // productId is passed as the text that comes back as goodsId in both
                    // callbacks. Picking a new tab sends SelectQuantityDiscount and tapping the
                    // selected tab again sends UnselectQuantityDiscount, both through
                    // onImageViewed.
                    QuantityDiscount(
                        tabModifier = Modifier,
                        promoHiperText = productId,
                        promoData = promoState.quantityDiscountsPromo,
                        onPromoSelected = { goodsId, index ->
                            onImageViewed(GoodsDetailsEffect.QuantityDiscount.SelectQuantityDiscount(index, goodsId))
                        },
                        onPromoReselected = { goodsId, index ->
                            onImageViewed(GoodsDetailsEffect.QuantityDiscount.UnselectQuantityDiscount(index, goodsId))
                        },
                    )
                }
            }
        }
    }
}

/**
 * Shows the promo entries as vertical tabs. The selected tab is derived from the data, not kept
 * locally, so the highlight only moves once the caller delivers promoData with a different entry
 * flagged.
 */
@Suppress("LongParameterList", "UNUSED_PARAMETER")
@Composable
internal fun QuantityDiscount(
    modifier: Modifier = Modifier,
    tabModifier: Modifier,
    promoHiperText: String,
    promoIconColor: Color = Color.Unspecified,
    promoData: List<QuantityDiscountPromoData>,
    maxLines: Int = 1,
    onPromoSelected: (String, Int) -> Unit,
    onPromoReselected: (String, Int) -> Unit,
) {
    val view = LocalView.current
    // indexOfFirst gives -1 when no entry is flagged, so every tap then counts as a new selection.
    // If several entries are flagged, only the first is treated as selected.
    val buttonTabIndex = promoData.indexOfFirst { it.isSelected }

    // The test tag goes on modifier, while tabModifier is handed to each item through
    // HyperprofitItemComposable.
    VerticalTabs(
        items = promoData,
        selectedIndex = buttonTabIndex,
        onSelected = { index ->
            if (index != buttonTabIndex) {
                // Haptic feedback is played only for a change of selection, not for re-taps of the
                // current tab.
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                onPromoSelected(promoHiperText, index)
            } else {
                onPromoReselected(promoHiperText, index)
            }
        },
        modifier = modifier.testTag("HyperprofitBar"),
        content = { item, index -> HyperprofitItemComposable(tabModifier)(this, item, index) },
    )
}

/**
 * Emits two sibling children, the pager and a centred indicator, into the caller's layout, and
 * relies on the Column in OldDesign to stack them vertically. Every page gets the first image
 * entry of the list as firstPreviewUrl. isVideoControlsVisible is true on every page once any
 * entry in the list is a video.
 */
@Suppress("LongParameterList")
@Composable
internal fun PagerWithIndicator(
    sharedTransitionScope: SharedTransitionScope,
    modifier: Modifier,
    imageModifier: Modifier,
    imagesState: GoodsViewState.ImagesViewState,
    pagerState: PagerState,
    isDiscountVisible: Boolean,
    animatedContentScope: AnimatedContentScope,
    playerPool: PlayerPool,
    onZoomClick: () -> Unit,
    onVideoClick: () -> Unit,
    onImageLoaded: () -> Unit,
) {
    // The page count comes from pagerState, not from the list. getOrNull turns a page with no
    // entry into a null url, which RemoteImage draws as the placeholder.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
    ) { page ->
        RemoteImage(
            sharedTransitionScope = sharedTransitionScope,
            modifier = imageModifier,
            url = imagesState.mediaUrls.getOrNull(page),
            isDiscountVisible = isDiscountVisible,
            animatedContentScope = animatedContentScope,
            isVideoControlsVisible = imagesState.mediaUrls.any { it is MediaUrl.VideoUrl },
            playerPool = playerPool,
            onZoomClick = onZoomClick,
            onVideoClick = onVideoClick,
            onImageLoaded = onImageLoaded,
            firstPreviewUrl = imagesState.mediaUrls.firstOrNull { it is MediaUrl.ImageUrl } as? MediaUrl.ImageUrl,
        )
    }
    Box(
        Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // Reads the same pagerState as the pager, so the active dot follows swipes with no extra
        // state.
        HorizontalPagerIndicator(
            pagerState = pagerState,
            activeColor = Theme.colors.mainPrimary,
            inactiveColor = Theme.colors.mainDisable,
            indicatorWidth = 6.dp,
            spacing = 6.dp,
        )
    }
}

/**
 * Reports which media entry is on screen, then draws the pager with its indicator.
 */
@Suppress("LongParameterList")
@Composable
internal fun PagerContent(
    sharedTransitionScope: SharedTransitionScope,
    modifier: Modifier,
    imageModifier: Modifier,
    imagesState: GoodsViewState.ImagesViewState,
    pagerState: PagerState,
    isDiscountVisible: Boolean,
    animatedContentScope: AnimatedContentScope,
    playerPool: PlayerPool,
    onImageViewed: (GoodsDetailsEffect) -> Unit,
    onZoomClick: () -> Unit,
    onVideoClick: () -> Unit,
    onImageLoaded: () -> Unit,
) {
    // Relaunches whenever the current page or the list changes. On first composition it reports
    // page 0, and each later page change sends one ViewedImage or ViewedVideo with that entry's
    // position, including a return to a page seen before. A page with no entry sends nothing.
    LaunchedEffect(pagerState.currentPage, imagesState.mediaUrls) {
        when (val url = imagesState.mediaUrls.getOrNull(pagerState.currentPage)) {
            is MediaUrl.ImageUrl -> onImageViewed(GoodsDetailsEffect.ViewedImage(position = url.position))
            is MediaUrl.VideoUrl -> onImageViewed(GoodsDetailsEffect.ViewedVideo(position = url.position))
            null -> Unit
        }
    }
    PagerWithIndicator(
        sharedTransitionScope = sharedTransitionScope,
        modifier = modifier,
        imageModifier = imageModifier,
        imagesState = imagesState,
        pagerState = pagerState,
        isDiscountVisible = isDiscountVisible,
        animatedContentScope = animatedContentScope,
        playerPool = playerPool,
        onZoomClick = onZoomClick,
        onVideoClick = onVideoClick,
        onImageLoaded = onImageLoaded,
    )
}

/**
 * Shows only the first media entry and never shows the video button, since isVideoControlsVisible
 * is fixed to false here.
 */
@Suppress("LongParameterList")
@Composable
internal fun SingleContent(
    sharedTransitionScope: SharedTransitionScope,
    imageModifier: Modifier,
    imagesState: GoodsViewState.ImagesViewState,
    isDiscountVisible: Boolean,
    animatedContentScope: AnimatedContentScope,
    playerPool: PlayerPool,
    onImageViewed: (GoodsDetailsEffect) -> Unit,
    onZoomClick: () -> Unit,
    onVideoClick: () -> Unit,
    onImageLoaded: () -> Unit,
) {
    val mediaUrls = imagesState.mediaUrls
    // Keyed only on the list, so the first entry is reported on first composition and again only
    // when a different list arrives. An empty list reports nothing.
    LaunchedEffect(mediaUrls) {
        when (val url = mediaUrls.firstOrNull()) {
            is MediaUrl.ImageUrl -> onImageViewed(GoodsDetailsEffect.ViewedImage(position = url.position))
            is MediaUrl.VideoUrl -> onImageViewed(GoodsDetailsEffect.ViewedVideo(position = url.position))
            null -> Unit
        }
    }
    RemoteImage(
        sharedTransitionScope = sharedTransitionScope,
        modifier = imageModifier,
        url = mediaUrls.firstOrNull(),
        isDiscountVisible = isDiscountVisible,
        animatedContentScope = animatedContentScope,
        isVideoControlsVisible = false,
        playerPool = playerPool,
        onZoomClick = onZoomClick,
        onVideoClick = onVideoClick,
        onImageLoaded = onImageLoaded,
        firstPreviewUrl = mediaUrls.firstOrNull { it is MediaUrl.ImageUrl } as? MediaUrl.ImageUrl,
    )
}

/**
 * Chooses what to draw for one media entry. A null url or a blank image url gets the placeholder,
 * any other image url gets a zoomable image, and a video entry gets a video player.
 */
@Suppress("LongMethod", "LongParameterList")
@Composable
internal fun RemoteImage(
    sharedTransitionScope: SharedTransitionScope,
    modifier: Modifier,
    url: MediaUrl?,
    isDiscountVisible: Boolean,
    animatedContentScope: AnimatedContentScope,
    isVideoControlsVisible: Boolean,
    playerPool: PlayerPool,
    onZoomClick: () -> Unit,
    onVideoClick: () -> Unit,
    onImageLoaded: () -> Unit,
    firstPreviewUrl: MediaUrl.ImageUrl?,
) {
    // A composable lambda, so painterResource is resolved inside composition at each use site; the
    // same lambda is passed down to ZoomableImage and VideoPlayer for their loading and error
    // states.
    val placeholder: @Composable () -> Painter = {
        painterResource(R.drawable.lp_core_uikit_ic_placeholder)
    }
    if (url == null) {
        // Both placeholder boxes fill the parent and ignore the modifier argument, centring a
        // 125dp icon.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            Image(
                painter = placeholder(),
                contentDescription = null,
                modifier = Modifier
                    .size(125.dp)
                    .align(Alignment.Center),
            )
        }
    } else {
        when (url) {
            is MediaUrl.ImageUrl -> {
                // isBlank also catches urls made only of whitespace, so these never reach the
                // image loader.
                if (url.url.isBlank()) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                        Image(
                            painter = placeholder(),
                            contentDescription = null,
                            modifier = Modifier
                                .size(125.dp)
                                .align(Alignment.Center),
                        )
                    }
                } else {
                    ZoomableImage(
                        sharedTransitionScope = sharedTransitionScope,
                        modifier = modifier,
                        url = url.url,
                        isDiscountVisible = isDiscountVisible,
                        animatedContentScope = animatedContentScope,
                        placeholder = placeholder,
                        onClick = onZoomClick,
                        onImageLoaded = onImageLoaded,
                    )
                }
                // The play button is drawn over image entries, placeholder ones included, whenever
                // the caller asks for it. Tapping it calls onVideoClick, while tapping the image
                // itself calls onZoomClick.
                if (isVideoControlsVisible) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.BottomStart,
                    ) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomStart)
                                .padding(
                                    start = 20.dp,
                                )
                                .size(40.dp)
                                .border(
                                    Theme.dimens.extraSmallSpacing,
                                    Theme.colors.mainDisable,
                                    RoundedCornerShape(8.dp),
                                )
                                .clickable { onVideoClick() },
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                painter = painterResource(
                                    id =
                                    R.drawable.lp_core_uikit_ic_play_24,
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .size(24.dp),
                                tint = Theme.colors.mainPrimary,
                            )
                        }
                    }
                }
            }

            is MediaUrl.VideoUrl -> {
                // The player height leaves out the extra 10dp that OldDesign adds: on a 360dp
                // screen the video is 410dp tall in a 420dp column. Tapping a video calls
                // onZoomClick, not onVideoClick.
                VideoPlayer(
                    sharedTransitionScope = sharedTransitionScope,
                    height = ((LocalConfiguration.current.screenWidthDp - 32) * 1.25f).toInt().dp,
                    url = url.url,
                    animatedContentScope = animatedContentScope,
                    playerPool = playerPool,
                    onClick = onZoomClick,
                    firstPreviewUrl = firstPreviewUrl,
                    isDiscountVisible = isDiscountVisible,
                    placeholder = placeholder,
                )
            }
        }
    }
}

/**
 * Loads the url with Coil inside a ZoomableContent, tags the request with analytics load
 * parameters and marks the image as a shared element keyed by the url.
 */
@Suppress("LongParameterList")
@Composable
internal fun ZoomableImage(
    sharedTransitionScope: SharedTransitionScope,
    modifier: Modifier,
    url: String,
    isDiscountVisible: Boolean,
    animatedContentScope: AnimatedContentScope,
    placeholder: @Composable () -> Painter,
    onClick: () -> Unit,
    onImageLoaded: () -> Unit,
) {
    // Rebuilt only when the url changes. The values are fixed, and they are attached to the
    // request under their class as the tag key, so anything that sees the request can read them by
    // that class.
    val loadStartParams = remember(url) {
        ImageLoadStartParams(
            componentName = "GoodsDetailsImage",
            screenName = "GoodsDetailsImage",
            imageCategory = ImageCategory.PRODUCT,
        )
    }
    val context = LocalContext.current
    // Zooming is forced off while the discount is visible. The caller's modifier is applied to the
    // AsyncImage, not to the ZoomableContent container.
    ZoomableContent(modifier = Modifier, forceDisableZooming = isDiscountVisible) {
        with(sharedTransitionScope) {
            // onImageLoaded fires on each successful load only; a failed load shows the
            // placeholder and calls nothing. The shared-element key is the fixed text followed by
            // the url, the same form VideoPlayer uses. Two elements match in a transition only
            // when their keys build to the same string.
            AsyncImage(
                model = ImageRequest.Builder(context)
                    .data(url)
                    .tag(ImageLoadStartParams::class.java, loadStartParams)
                    .build(),
                contentDescription = null,
                placeholder = placeholder(),
                error = placeholder(),
                onSuccess = { onImageLoaded() },
                modifier = modifier
                    .sharedElement(
                        rememberSharedContentState("product_details_image + $url"),
                        animatedVisibilityScope = animatedContentScope,
                    )
                    .clickable { onClick() },
            )
        }
    }
}

/**
 * Draws a video frame of the given height that fills the width and has rounded corners, played by
 * a player taken from the pool. A cropped preview image loaded from firstPreviewUrl goes in
 * ContentFrame's trailing slot. When there is no image entry, the model is null and Coil falls
 * back to the error painter, which is the placeholder here.
 */
@Suppress("LongParameterList", "UNUSED_PARAMETER")
@Composable
fun VideoPlayer(
    sharedTransitionScope: SharedTransitionScope,
    height: Dp,
    url: String,
    animatedContentScope: AnimatedContentScope,
    playerPool: PlayerPool,
    onClick: () -> Unit,
    firstPreviewUrl: MediaUrl.ImageUrl?,
    isDiscountVisible: Boolean,
    placeholder: @Composable () -> Painter,
) {
    Box(
        modifier = with(sharedTransitionScope) {
            // The padding is applied inside the full width, and the clip then rounds the padded
            // area. The shared-element bounds animate with SqueezeAnimationTransformer instead of
            // the default transform.
            Modifier
                .fillMaxWidth()
                .height(height)
                .padding(horizontal = Theme.dimens.largeSpacing)
                .clip(RoundedCornerShape(12.dp))
                .sharedElement(
                    rememberSharedContentState("product_details_image + $url"),
                    animatedVisibilityScope = animatedContentScope,
                    boundsTransform = SqueezeAnimationTransformer(),
                )
        },
    ) {
        // remember(url) keeps one player across recompositions and asks the pool again only when
        // the url changes, passing "min" as the second argument.
        val player = remember(url) { playerPool.getPlayer(url, "min") }
        // Hands url back to the pool's release when this composable leaves composition or the url
        // changes. The key is url plus the fixed suffix, which changes exactly when url does.
        DisposableEffect(url + "min") { onDispose { playerPool.release(url) } }
        // With keepContentOnReset set to false, the frame does not hold on to earlier content when
        // the player is reset. Tapping anywhere on the frame calls onClick.
        ContentFrame(
            player = player,
            modifier = Modifier
                .fillMaxSize()
                .clickable { onClick() },
            contentScale = ContentScale.Crop,
            keepContentOnReset = false,
        ) {
            AsyncImage(
                model = firstPreviewUrl?.url,
                contentDescription = null,
                placeholder = placeholder(),
                error = placeholder(),
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
