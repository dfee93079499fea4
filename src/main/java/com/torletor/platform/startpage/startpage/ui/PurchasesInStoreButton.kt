/*
 * Draws the start page's in-store purchases banner. While the in-store button state is Loading, it
 * shows only a placeholder box with the same padding, width, height and corner shape. Otherwise it
 * shows a clickable rounded card with a stretched background image, a one-line title and subtitle
 * on the left, and an enlarged illustration on the right. Taps reach the caller through onClick
 * and layout coordinates through onPositioned. Both are attached only to the loaded card, so
 * nothing is reported while loading.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.InStoreButtonViewState
import com.torletor.platform.startpage.startpage.StartPageViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.loading

@Composable
internal fun PurchasesInStoreButton(
    state: StartPageViewState,
    onClick: () -> Unit,
    onPositioned: (LayoutCoordinates) -> Unit
) {
    // One shape serves both the loading placeholder and the clip of the loaded card, so their
    // corners match.
    val cornerRadius = LocalAppDimens.current.roundedCorners.sixteenDp
    val cornerShape = RoundedCornerShape(cornerRadius)

    // Only the Loading subtype is checked here, and every other value of the in-store state falls
    // through to the full card.
    if (state.inStoreButtonViewState is InStoreButtonViewState.Loading) {
        Box(
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .fillMaxWidth(fraction = 1f)
                .height(73.dp)
                .loading(shape = cornerShape),
        )
        // Returning here keeps the placeholder from also drawing the card.
        return
    }

    // The height matches the placeholder's 73.dp, so the layout keeps its size when loading ends.
    // Clipping before clickable keeps the press ripple inside the rounded corners.
    Box(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .fillMaxWidth(fraction = 1f)
            .height(73.dp)
            .clip(cornerShape)
            .clickable { onClick() }
            .onGloballyPositioned(onPositioned),
        contentAlignment = Alignment.TopStart,
    ) {
        // Фон
        Image(
            modifier = Modifier.matchParentSize(),
            painter = painterResource(id = R.drawable.shopping_in_the_store_background),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
        )

        // The 110.dp end padding keeps the text clear of the illustration aligned at the right
        // edge.
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(LocalAppDimens.current.largeSpacing)
                .padding(end = 110.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title and subtitle are each capped at one line with an ellipsis, so long text cannot
            // grow past the card's fixed height.
            Texts.Footnote1SemiBold(
                text = stringResource(id = R.string.lp_start_page_in_store_v2_title),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = LocalAppColors.current.textPrimary
            )
            Spacer(modifier = Modifier.height(2.dp))
            Texts.CaptionMedium(
                text = stringResource(id = R.string.lp_start_page_in_store_v2_subtitle),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = LocalAppColors.current.textSecondary
            )
        }

        // The image is laid out at 70.dp but drawn scaled by 1.4 (about 98.dp) and shifted down by
        // 8.dp. Scale does not change the layout size, so any part drawn outside the 73.dp card is
        // cut off by the card's clip.
        Image(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(70.dp)
                .scale(1.4f)
                .offset(y = 8.dp),
            painter = painterResource(R.drawable.lp_core_uikit_cat_with_shopping_list),
            contentDescription = null,
        )
    }
}
