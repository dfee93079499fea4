/*
 * Draws a CMS banner card from a ClosableBannerViewState. While loading it shows a rounded shimmer
 * skeleton; with no banner or show false it draws nothing; otherwise it loads the banner image
 * asynchronously and can add a close button and an advertising label on top. The box is sized from
 * the image's pixel dimensions, converted to dp with the display density and limited to the screen
 * width minus horizontal padding. The composables keep no state of their own: close, banner click,
 * ad label click and visibility are all passed to the caller's callbacks, and Placeholder fills
 * the area until the image succeeds.
 */
package com.torletor.platform.cms.constructor.android.closableBanner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.helpers.android.onVisible
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.loading
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

/**
 * Skeleton uses the same 2.309859 ratio as the loaded banner's fallback size, so a banner without
 * known dimensions keeps its shape when loading ends.
 */
@Composable
fun ClosableBannerLoading(values: PaddingValues) {
    val roundedCorners = LocalAppDimens.current.roundedCorners
    Box(
        modifier = Modifier
            .padding(values)
            .fillMaxWidth()
            .aspectRatio(ratio = 2.309859f)
            .loading(
                cornerRadius = roundedCorners.sixteenDp,
            ),
    )
}

@Composable
fun CmsClosableBanner(
    state: ClosableBannerViewState,
    values: PaddingValues,
    fillMaxSize: Boolean = true,
    onCloseClick: (ClosableBannerViewState.ClosableBannerItemViewState) -> Unit = {},
    onBannerClick: (ClosableBannerViewState.ClosableBannerItemViewState) -> Unit = {},
    onAdvtClick: (String, String) -> Unit = { _, _ -> },
    onBannerVisible: (ClosableBannerViewState.ClosableBannerItemViewState) -> Unit = {},
) {
    val context = LocalContext.current
    // screenWidthDp is already in dp, so .dp.value gives back the same float, e.g. 360.
    val widthDp = LocalConfiguration.current.screenWidthDp.dp.value
    // Left-to-right is assumed for both sides, but only their sum is used, so the result is the
    // same total horizontal padding either way.
    val paddingStart = values.calculateStartPadding(LayoutDirection.Ltr).value
    val paddingEnd = values.calculateEndPadding(LayoutDirection.Ltr).value
    // Width left for the banner inside the padding, e.g. 360 − (16 + 16) = 328.
    val screenWidth = widthDp - (paddingStart + paddingEnd)
    val banner = state.banner
    val roundedCorners = LocalAppDimens.current.roundedCorners
    val roundedCornerShape = RoundedCornerShape(size = roundedCorners.sixteenDp)
    val modifier = Modifier.padding(values)

    when {
        // Loading wins over every other flag, so the skeleton appears even if show is false or
        // banner is null.
        state.isLoading -> ClosableBannerLoading(values)
        // Returning from the composable emits nothing, so the banner takes no space.
        banner == null || !state.show -> return
        else -> {

            val vector = banner.image
            val imageWidth = banner.imageWidth
            val imageHeight = banner.imageHeight

            // Raw size is treated as pixels and turned into dp, e.g. 600 px at density 2.0 gives
            // 300.dp; a null size stays null.
            val imageWidthDp = imageWidth?.let {
                val imageWidthPx = imageWidth.toFloat()
                val width = imageWidthPx / context.resources.displayMetrics.density
                width.dp
            }
            val imageHeightDp = imageHeight?.let {
                val imageHeightPx = imageHeight.toFloat()
                val height = imageHeightPx / context.resources.displayMetrics.density
                height.dp
            }

            // Both sizes known and wider than the space: width is clamped and height comes from
            // the pixel ratio, e.g. 1200×520 px at density 2.0 is 600dp wide, over 328, so it
            // becomes 328dp wide at ratio ≈2.31, about 142dp tall.
            val bannerSize = if (imageWidthDp != null && imageHeightDp != null) {
                if (imageWidthDp.value > screenWidth) {
                    // The !! hold here because each dp value is non-null only when its raw size
                    // is.
                    Modifier
                        .width(screenWidth.dp)
                        .aspectRatio(
                            ratio = imageWidth!!.toFloat() / imageHeight!!.toFloat(),
                            matchHeightConstraintsFirst = true,
                        )
                } else {
                    // An image that fits is shown at its own dp size, centred by the outer box
                    // rather than stretched.
                    Modifier
                        .width(imageWidthDp)
                        .height(imageHeightDp)
                }
            } else {
                // If either dimension is missing, only the ratio is fixed and the width comes from
                // the parent constraints.
                Modifier.aspectRatio(
                    ratio = 2.309859f,
                )
            }

            // With fillMaxSize the banner is centred in all the space it is given, not placed at
            // its top-start.
            val wrapperSize = if (fillMaxSize) Modifier.fillMaxSize() else Modifier

            // Padding comes before the size modifiers in the chain, so the clamped width applies
            // inside the padding.
            Box(modifier = wrapperSize, contentAlignment = Alignment.Center) {
                Box(
                    modifier = modifier
                        .then(bannerSize)
                        .onVisible(minVisibleFraction = 0.5f, key = banner.id) {
                            // Called through the onVisible helper with a 0.5 fraction, keyed by
                            // banner id so a different banner is tracked as new.
                            onBannerVisible(banner)
                        }
                        .testTag(tag = "BannerClosable")
                        .clip(shape = roundedCornerShape)
                        .clickableWithoutIndication {
                            onBannerClick(banner)
                        },
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Request is built from the banner's image field with crossfade on, so the
                    // image fades in when it arrives.
                    val imageRequest = ImageRequest.Builder(LocalContext.current)
                        .data(data = vector)
                        .crossfade(enable = true)
                        .build()

                    SubcomposeAsyncImage(
                        model = imageRequest,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds,
                    ) {
                        // Placeholder is shown while loading, on error, and when the image value
                        // is null or empty; alpha is the image scope's own value, which carries
                        // the crossfade.
                        if (painter.state is AsyncImagePainter.State.Success && !vector.isNullOrEmpty()) {
                            Image(
                                painter = painter,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.FillBounds,
                                alpha = alpha,
                            )
                        } else {
                            Placeholder()
                        }
                    }

                    // Modifier order matters: the 24dp size comes first, so the whole square is
                    // tappable, while padding shrinks the area where the circle and icon are
                    // drawn, and the 0.5 alpha dims both.
                    if (state.canBeHidden) {
                        Image(
                            modifier = Modifier
                                .testTag(tag = "CloseBannerButton")
                                .size(size = 24.dp)
                                .clickableWithoutIndication { onCloseClick(banner) }
                                .padding(
                                    end = 6.6.dp,
                                    top = 8.dp,
                                )
                                .alpha(alpha = 0.5f)
                                .background(LocalAppColors.current.textPrimary, CircleShape)
                                .align(Alignment.TopEnd),
                            painter = painterResource(
                                id = R.drawable.lp_core_uikit_ic_close_mini_24,
                            ),
                            contentDescription = null,
                            contentScale = ContentScale.Inside,
                        )
                    }

                    // Label appears if either ad field has non-blank text; the click passes the
                    // text first, then the reference, matching onAdvtClick's order.
                    if (state.advtReference.isNotBlank() || state.advtText.isNotBlank()) {
                        Label(
                            stringResource(
                                id = R.string.lp_core_сms_constructor_android_advertising_label_title,
                            ),
                            size = LabelSize.MEDIUM,
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(
                                    end = LocalAppDimens.current.smallSpacing,
                                    bottom = LocalAppDimens.current.smallSpacing,
                                )
                                .clickable {
                                    onAdvtClick(state.advtText, state.advtReference)
                                }
                                .testTag(tag = "BannerAdLabel"),
                            backgroundColor = LocalAppColors.current.translucent,
                            trailingIcon = painterResource(
                                id = PlatformPaletteContainer.get().drawables.infoWithoutBackground,
                            ),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Neutral fill while an image is missing: fills its parent with the secondary background and
 * centres a 100dp placeholder icon tinted with the primary background colour.
 */
@Composable
fun Placeholder() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundSecondary, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_goods_image_placeholder),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(100.dp),
            tint = LocalAppColors.current.backgroundPrimary,
        )
    }
}
