/*
 * Renders one promotional banner card in the goods-action list: the banner image, loaded
 * asynchronously with Coil, or a placeholder when there is no URL or the image has not loaded
 * successfully, plus an optional advertising label in the bottom-end corner. ActionBanner builds a
 * single modifier carrying the test tag, fixed aspect ratio, rounded clip and click handler, and
 * passes it to both the loaded image and DrawPlaceholder, so whichever is drawn occupies the same
 * clickable area. User actions leave only through onEffect: tapping the banner emits an item-click
 * effect, while tapping the label emits an advertising navigation effect.
 */
package com.torletor.platform.goods_action.goods_action_list.android.content.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods_action.goods_action_list.android.GoodsActionsListViewState
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListEffect
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
fun ActionBanner(
    banner: GoodsActionsListViewState.ActionBanner,
    onEffect: (GoodsActionsListEffect) -> Unit
) {
    val imageUrl = banner.imageUrl
    val bannerShape = RoundedCornerShape(16.dp)

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // Built once and reused in every branch, so placeholder and image share one tag, size,
        // rounded clip and click target; the tag joins "Banner", the nested class's simple name
        // and actionName, giving "BannerActionBannerX" for an actionName of "X".
        val clickBanner = Modifier
            .testTag("Banner" + GoodsActionsListViewState.ActionBanner::class.simpleName + banner.actionName)
            .aspectRatio(2.309859f)
            .fillMaxHeight()
            .clip(bannerShape)
            .clickableWithoutIndication {
                onEffect(GoodsActionsListEffect.Items.ItemClicked(banner))
            }
        val context = LocalContext.current
        // Only an exactly empty URL skips the request and shows the placeholder directly; a
        // whitespace-only URL is still handed to the image loader.
        if (imageUrl.isNotEmpty()) {
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .crossfade(true)
                .build()
            SubcomposeAsyncImage(
                model = request,
                contentScale = ContentScale.Fit,
                contentDescription = null
            ) {
                // Loading, error and empty states all show the placeholder, and only a successful
                // load shows the image, cropped to fill the shaped area and drawn with the content
                // scope's alpha.
                val state = painter.state
                if (state !is AsyncImagePainter.State.Success) {
                    DrawPlaceholder(clickBanner)
                } else {
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = clickBanner,
                        contentScale = ContentScale.Crop,
                        alpha = alpha
                    )
                }
            }
        } else {
            DrawPlaceholder(clickBanner)
        }
        // The label appears when either advertising field has non-whitespace text, and its click
        // sends both fields even if one of them is blank.
        if (banner.advtReference.isNotBlank() || banner.advtText.isNotBlank()) {
            Label(
                text = stringResource(id = R.string.lp_goods_action_adversting_label_title),
                size = LabelSize.MEDIUM,
                leadingIcon = painterResource(id = PlatformPaletteContainer.get().drawables.infoWithoutBackground),
                backgroundColor = LocalAppColors.current.translucent,
                modifier = Modifier
                    .padding(
                        end = LocalAppDimens.current.smallSpacing,
                        bottom = LocalAppDimens.current.smallSpacing
                    )
                    .clickable {
                        onEffect(
                            GoodsActionsListEffect.Navigation.AdvertisingClicked(
                                banner.advtReference,
                                banner.advtText
                            )
                        )
                    }
                    .align(Alignment.BottomEnd)
                    .testTag("BannerAdLabel"),
            )
        }
    }
}

@Composable
fun DrawPlaceholder(
    modifier: Modifier
) {
    // Paints the caller's modifier area with the secondary background in the same 16 dp rounded
    // shape and centres the placeholder icon within it.
    Box(
        modifier = modifier
            .background(
                LocalAppColors.current.backgroundSecondary,
                RoundedCornerShape(16.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.lp_core_uikit_ic_image_placeholder),
            contentDescription = null,
            modifier = Modifier.padding(24.dp),
            colorFilter = BlendModeColorFilter(LocalAppColors.current.backgroundPrimary, BlendMode.SrcIn)
        )
    }
}
