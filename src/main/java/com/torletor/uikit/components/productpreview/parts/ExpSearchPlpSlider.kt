/*
 * Renders the media area of a vertical product preview as a horizontal pager with one page per
 * entry of imageDataList, and shows a single placeholder image when the list is empty. The type of
 * each entry picks its page: a fixed drawable, a remote image drawn by PreviewImageSlider, or a
 * video drawn by VideoPlayerSlider. VideoPlayerSlider gets a player from the caller's createPlayer
 * and passes the same URL back to releasePlayer when the page leaves composition. The adult,
 * out-of-stock and blocked-for-sale flags on the shared VerticalProductPreviewData set the blur,
 * the image alpha and the centered message, with the same priority in both sliders. Each page
 * change reports the entry's position and whether it is a video to viewedMediaListener, and a dot
 * indicator is drawn over the pager when there is more than one page. The two MediaSlider
 * overloads differ in how the outer box is sized and placed, and in whether createPlayer may
 * return null.
 */
package com.torletor.uikit.components.productpreview.parts

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.compose.ContentFrame

import coil.request.CachePolicy
import coil.request.ImageRequest

import com.icemobile.lenta.prod.R
import com.torletor.platform.analytics.image.applyImageLoadTelemetry
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.AsyncBlurredImage
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.nonScaledSp
import com.torletor.uikit.components.image.rememberImageTelemetryState
import com.torletor.uikit.components.pagerindicator.Max3DotsPagerIndicator
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData.ImageData

/**
 * Variant for use inside a ConstraintLayout. The box is pinned to the parent's top, start and end
 * through reference, has a fixed 168.dp height and smallSpacing padding on every side. Here
 * createPlayer must return a non-null player, which still fits the nullable parameter type of
 * VideoPlayerSlider.
 */
@Composable
fun ConstraintLayoutScope.MediaSlider(
    reference: ConstrainedLayoutReference,
    data: VerticalProductPreviewData,
    painters: MaxiVerticalProductPreviewPainters,
    isAdultVisible: Boolean,
    createPlayer: (String) -> ExoPlayer,
    releasePlayer: (String) -> Unit,
    viewedMediaListener: (goodsId: String, slideViewNumber: Int, isVideo: Boolean) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(168.dp)
            .padding(all = LocalAppDimens.current.smallSpacing)
            .constrainAs(reference) {
                // No bottom link is made, so the fixed height, not the parent's bottom, decides
                // where the slider ends.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // An empty list shows one unblurred, fully opaque placeholder page with no message. No
        // pager is created, so no view is reported and no indicator is drawn.
        if (data.imageDataList.isEmpty()) {
            PreviewImageSlider(
                data = null,
                placeholder = painters.placeholderPainter,
                blurred = false,
                alpha = 1f,
                messageRes = 0
            )
        } else {
            // The page count is a lambda that is read again as the pager needs it, so the pager
            // follows the current list size. The pager always starts on page 0.
            val pagerState = rememberPagerState(initialPage = 0, pageCount = { data.imageDataList.size })

            // The effect is keyed on the current page. It runs once on first composition for page
            // 0 and again each time currentPage changes, so every page landed on is reported,
            // repeat visits included.
            LaunchedEffect(pagerState.currentPage) {
                // getOrNull covers a current page that lies past the end of a list that has
                // shrunk; in that case nothing is reported.
                when (val imageData = data.imageDataList.getOrNull(pagerState.currentPage)) {
                    is ImageData.DrawableResource -> {
                        // no need to track stuff
                    }

                    is ImageData.Url -> {
                        // The entry's own position is reported, not the pager index. If the entry
                        // on page 1 has position 5, then 5 is sent as slideViewNumber.
                        viewedMediaListener.invoke(data.goodsId, imageData.position, false)
                    }

                    is ImageData.VideoUrl -> {
                        viewedMediaListener.invoke(data.goodsId, imageData.position, true)
                    }

                    null -> Unit
                }
            }
            // The pager composes pages lazily. The blur flag is the same for every page of the
            // product, since it depends only on data.isAdult and isAdultVisible.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RectangleShape)
            ) { page ->
                val isBlurred = data.isAdult && !isAdultVisible
                // Direct indexing relies on page staying below the list size, which the pageCount
                // lambda keeps in step.
                val imageData = data.imageDataList[page]
                when (imageData) {
                    is ImageData.DrawableResource -> {
                        // The entry's fields are not read here. This branch always draws the fixed
                        // placeholder drawable, with no blur, alpha or message.
                        Image(
                            painter = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder),
                            contentDescription = null
                        )
                    }

                    is ImageData.Url -> {
                        val imageUrl = imageData.url
                        // A blurred image is drawn at full alpha. Otherwise goodsImageAlpha passes
                        // through unchanged, so a value of 0.5f gives 0.5f.
                        val alpha = if (isBlurred) 1f else data.goodsImageAlpha
                        PreviewImageSlider(
                            data = imageUrl,
                            placeholder = painters.placeholderPainter,
                            blurred = isBlurred,
                            alpha = alpha,
                            messageRes = if (data.isAdult && !isAdultVisible) {
                                // Priority is adult-and-hidden first, then out of stock, then
                                // blocked for sale, and 0 means no text. An item that is both out
                                // of stock and blocked for sale shows only the out-of-stock text.
                                R.string.lp_core_uikit_adult_eye
                            } else if (data.isOutOfStock) {
                                R.string.lp_core_uikit_out_of_stock
                            } else if (data.isBlockedForSale) {
                                R.string.lp_core_uikit_blocked_for_sale
                            } else {
                                0
                            }
                        )
                    }

                    is ImageData.VideoUrl -> {
                        // The cover comes from firstUrlImageOrEmpty on the product data, not from
                        // this video entry, so every video page of the product shares one cover.
                        VideoPlayerSlider(
                            videoUrl = imageData.url,
                            url = data.firstUrlImageOrEmpty(),
                            data = data,
                            placeholder = painters.placeholderPainter,
                            isBlurred = isBlurred,
                            createPlayer = createPlayer,
                            isAdultVisible = isAdultVisible,
                            releasePlayer = releasePlayer
                        )
                    }
                }
            }
            // The indicator is drawn after the pager inside the Box, so it sits on top of the
            // pages at the top center. A single page gets no dots.
            if (pagerState.pageCount > 1) {
                Max3DotsPagerIndicator(
                    pagerState = pagerState,
                    selectedColor = LocalAppColors.current.mainPrimary,
                    defaultColor = LocalAppColors.current.mainDisable,
                    indicatorPadding = LocalAppDimens.current.paddingDimensions,
                    modifier = Modifier
                        .padding(top = LocalAppDimens.current.mediumSpacing)
                        .align(Alignment.TopCenter)
                )
            }
        }
    }
}

/**
 * Пикер изображения
 *
 * @param data         Ссылка на картинку товара
 * @param placeholder  Заглушка на случай пустого url
 * @param blurred      Флаг включения блюра для изображения
 * @param alpha        Прозрачность изображения в пределах 0f - 1f
 * @param messageRes   Ресурс строки, которая будет отображена поверх блюра, 0 — без текста
 */
@Composable
fun PreviewImageSlider(
    data: String?,
    placeholder: @Composable () -> Painter,
    blurred: Boolean,
    alpha: Float,
    @StringRes messageRes: Int
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        val context = LocalContext.current
        // The request is rebuilt only when the URL or the context changes. Both cache keys are the
        // URL itself, so the same URL on another page or preview can be served from the memory or
        // disk cache. Hardware bitmaps are turned off, so the decoded bitmap stays in ordinary
        // memory.
        val imageRequest = remember(data, context) {
            ImageRequest.Builder(context)
                .data(data)
                .memoryCacheKey(data)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCacheKey(data)
                .diskCachePolicy(CachePolicy.ENABLED)
                .allowHardware(false)
                .crossfade(true)
                .build()
        }
        // The image fills the box, and the caller's placeholder painter, blur flag and alpha are
        // passed on unchanged.
        AsyncBlurredImage(
            request = imageRequest,
            modifier = Modifier
                .fillMaxSize()
                .testTag("ItemImage"),
            placeholder = placeholder,
            isBlurred = blurred,
            alpha = alpha
        )

        // Text is drawn only when the image is dimmed and a message was chosen. With
        // goodsImageAlpha 0.5f and isOutOfStock set, the out-of-stock text is centered over the
        // image. At alpha 1f no text appears, whatever messageRes holds.
        if (alpha != 1f && messageRes != 0) {
            Texts.BodySemiBold(
                text = stringResource(messageRes),
                color = LocalAppColors.current.textSecondary,
                fontSize = 14.sp.nonScaledSp,
                textAlign = TextAlign.Center,
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}

/**
 * Пикер с встроенным видео
 *
 * @param videoUrl       Ссылка на видео
 * @param url            Обложка видео
 * @param data           Входные data-данные
 * @param placeholder    Заглушка изображения
 * @param isBlurred      Флаг включения блюра для изображения
 * @param isAdultVisible Флаг 18+
 * @param createPlayer   Создание плеера по ссылке на видео
 * @param releasePlayer  Освобождение плеера по ссылке на видео
 */
@Composable
fun VideoPlayerSlider(
    videoUrl: String,
    url: ImageData.Url,
    data: VerticalProductPreviewData,
    placeholder: @Composable () -> Painter,
    isBlurred: Boolean,
    isAdultVisible: Boolean,
    createPlayer: (String) -> ExoPlayer?,
    releasePlayer: (url: String) -> Unit
) {
    // Video pages add their own smallSpacing inset and round their corners with a mediumSpacing
    // radius, which image pages do not.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(all = LocalAppDimens.current.smallSpacing)
            .clip(shape = RoundedCornerShape(LocalAppDimens.current.mediumSpacing)),
        contentAlignment = Alignment.TopStart
    ) {
        // Created again whenever videoUrl changes. The DisposableEffect below releases by the same
        // videoUrl when the URL changes or the page leaves composition, so creation and release
        // stay paired per URL.
        val exoPlayer = remember(videoUrl) { createPlayer(videoUrl) }
        DisposableEffect(videoUrl) {
            onDispose {
                releasePlayer(videoUrl)
            }
        }
        // ContentFrame renders exoPlayer cropped to fill the page; the player is null when
        // createPlayer returns none. keepContentOnReset keeps the content already shown when the
        // player is reset. The trailing block is the shutter content, here the cover image.
        ContentFrame(
            player = exoPlayer,
            contentScale = ContentScale.Crop,
            keepContentOnReset = true,
            modifier = Modifier.fillMaxSize()
        ) {
            /* mediaSlider with ImageData.Url */
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = LocalAppColors.current.backgroundPrimary,
                        shape = RectangleShape
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                val context = LocalContext.current
                // Telemetry is keyed by a fixed component label and the cover's data read as a
                // String. If data is not a String, null goes here and into both cache keys.
                val telemetryState = rememberImageTelemetryState(
                    "MaxiVerticalBadgeListListingProductPreview",
                    url.data as? String,
                )
                // Unlike the request in PreviewImageSlider, this one is also rebuilt when the
                // telemetry parameters change, so the request carries the current parameters.
                val imageRequest = remember(
                    context,
                    url.data,
                    telemetryState.params
                ) {
                    // The cache, hardware and crossfade settings match those in
                    // PreviewImageSlider. applyImageLoadTelemetry is run on the builder with the
                    // telemetry parameters before build.
                    ImageRequest.Builder(context)
                        .data(url.data)
                        .memoryCacheKey(url.data as? String)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCacheKey(url.data as? String)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .allowHardware(false)
                        .crossfade(true)
                        .apply { applyImageLoadTelemetry(telemetryState.params) }
                        .build()
                }
                // Recomputed whenever isBlurred or goodsImageAlpha changes while the page stays
                // composed.
                val alphaBlur = remember(isBlurred, data.goodsImageAlpha) { if (isBlurred) 1f else data.goodsImageAlpha }
                // The cover gets the same blur, and the same alpha rule as image pages: full alpha
                // when blurred, otherwise goodsImageAlpha.
                AsyncBlurredImage(
                    request = imageRequest,
                    modifier = Modifier
                        .fillMaxSize()
                        .testTag("ItemImage"),
                    placeholder = placeholder,
                    isBlurred = isBlurred,
                    alpha = alphaBlur,
                )
                // Same priority as the image branch in MediaSlider: adult first, then out of
                // stock, then blocked for sale, and 0 means no text. It is recomputed when any of
                // these inputs change.
                val messageRes = remember(data.isAdult, isAdultVisible, data.isOutOfStock, data.isBlockedForSale) {
                    if (data.isAdult && !isAdultVisible) {
                        R.string.lp_core_uikit_adult_eye
                    } else if (data.isOutOfStock) {
                        R.string.lp_core_uikit_out_of_stock
                    } else if (data.isBlockedForSale) {
                        R.string.lp_core_uikit_blocked_for_sale
                    } else {
                        0
                    }
                }

                // This uses the same rule as PreviewImageSlider: text appears only when alphaBlur
                // differs from 1f and messageRes is not 0.
                if (alphaBlur != 1f && messageRes != 0) {
                    Texts.BodySemiBold(
                        text = stringResource(messageRes),
                        color = LocalAppColors.current.textSecondary,
                        fontSize = 14.sp.nonScaledSp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
            }
        }
    }
}

/**
 * Variant that fills its parent, with mediumSpacing padding at the top, start and end and none at
 * the bottom. Its createPlayer may return null. Otherwise it builds the same empty-list
 * placeholder, page reports, page types and indicator as the ConstraintLayout overload.
 */
@Composable
fun MediaSlider(
    data: VerticalProductPreviewData,
    painters: MaxiVerticalProductPreviewPainters,
    isAdultVisible: Boolean,
    createPlayer: (String) -> ExoPlayer?,
    releasePlayer: (url: String) -> Unit,
    viewedMediaListener: (goodsId: String, slideViewNumber: Int, isVideo: Boolean) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                top = LocalAppDimens.current.mediumSpacing,
                start = LocalAppDimens.current.mediumSpacing,
                end = LocalAppDimens.current.mediumSpacing
            ),
        contentAlignment = Alignment.TopStart
    ) {
        if (data.imageDataList.isEmpty()) {
            PreviewImageSlider(
                data = null,
                placeholder = painters.placeholderPainter,
                blurred = false,
                alpha = 1f,
                messageRes = 0
            )
        } else {
            val pagerState = rememberPagerState(initialPage = 0, pageCount = { data.imageDataList.size })

            // This runs on first composition and on every currentPage change. DrawableResource
            // pages and a missing entry report nothing, Url pages report isVideo as false and
            // VideoUrl pages as true.
            LaunchedEffect(pagerState.currentPage) {
                when (val imageData = data.imageDataList.getOrNull(pagerState.currentPage)) {
                    is ImageData.DrawableResource -> {
                        // no need to track stuff
                    }

                    is ImageData.Url -> {
                        viewedMediaListener.invoke(data.goodsId, imageData.position, false)
                    }

                    is ImageData.VideoUrl -> {
                        viewedMediaListener.invoke(data.goodsId, imageData.position, true)
                    }

                    null -> Unit
                }
            }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RectangleShape)
            ) { page ->
                val isBlurred = data.isAdult && !isAdultVisible
                // Each page reads its own entry, but isBlurred comes only from product-level
                // flags, so image and video pages of one product blur alike.
                val imageData = data.imageDataList[page]
                when (imageData) {
                    is ImageData.DrawableResource -> {
                        Image(
                            painter = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder),
                            contentDescription = null
                        )
                    }

                    is ImageData.Url -> {
                        val imageUrl = imageData.url
                        // For example, a product that is not adult and is out of stock, with
                        // goodsImageAlpha 0.4f, gets alpha 0.4f and the out-of-stock message. An
                        // adult product with isAdultVisible false is blurred at alpha 1f.
                        val alpha = if (isBlurred) 1f else data.goodsImageAlpha
                        PreviewImageSlider(
                            data = imageUrl,
                            placeholder = painters.placeholderPainter,
                            blurred = isBlurred,
                            alpha = alpha,
                            messageRes = if (data.isAdult && !isAdultVisible) {
                                R.string.lp_core_uikit_adult_eye
                            } else if (data.isOutOfStock) {
                                R.string.lp_core_uikit_out_of_stock
                            } else if (data.isBlockedForSale) {
                                R.string.lp_core_uikit_blocked_for_sale
                            } else {
                                0
                            }
                        )
                    }

                    is ImageData.VideoUrl -> {
                        // createPlayer and releasePlayer are passed straight through, so the
                        // caller keeps a player's lifetime tied to its video URL.
                        VideoPlayerSlider(
                            videoUrl = imageData.url,
                            url = data.firstUrlImageOrEmpty(),
                            data = data,
                            placeholder = painters.placeholderPainter,
                            isBlurred = isBlurred,
                            createPlayer = createPlayer,
                            isAdultVisible = isAdultVisible,
                            releasePlayer = releasePlayer
                        )
                    }
                }
            }
            // pageCount follows the list size, so the dots appear from two entries upward.
            if (pagerState.pageCount > 1) {
                Max3DotsPagerIndicator(
                    pagerState = pagerState,
                    selectedColor = LocalAppColors.current.mainPrimary,
                    defaultColor = LocalAppColors.current.mainDisable,
                    indicatorPadding = LocalAppDimens.current.paddingDimensions,
                    modifier = Modifier
                        .padding(top = LocalAppDimens.current.mediumSpacing)
                        .align(Alignment.TopCenter)
                )
            }
        }
    }
}
