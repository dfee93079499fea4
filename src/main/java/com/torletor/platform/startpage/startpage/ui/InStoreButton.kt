/*
 * Shows the in-store entry card on the start page, or a loading placeholder while the state's
 * in-store button is loading. The placeholder is a fixed-height shimmer box with no click handler
 * and no position callback. The loaded card has a gradient background with a title, a subtitle and
 * a store icon, and taps on it call onClick. The outer row reports its layout coordinates through
 * onPositioned, so callers only get positions once the real card is on screen.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.InStoreButtonViewState
import com.torletor.platform.startpage.startpage.StartPageViewState
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.loading

/**
 * Only state.inStoreButtonViewState is read, and every value other than Loading draws the same
 * card.
 */
@Composable
fun InStoreButton(
    state: StartPageViewState,
    onClick: () -> Unit,
    onPositioned: (LayoutCoordinates) -> Unit
) {
    // The gradient runs left to right, from the bottom banner colour to the top one; only the card
    // branch uses it.
    val gradient = Brush.horizontalGradient(
        listOf(
            Theme.colors.loyaltyBannerGradientBottom,
            Theme.colors.loyaltyBannerGradientTop
        )
    )

    // The 66.dp height is fixed here, while the loaded card's height comes from its padded
    // content.
    if (state.inStoreButtonViewState is InStoreButtonViewState.Loading) {
        androidx.compose.foundation.layout.Box(
            modifier = Modifier
                .padding(horizontal = Theme.dimens.largeSpacing, vertical = 0.dp)
                .fillMaxWidth()
                .height(66.dp)
                .loading(cornerRadius = 16.dp)
        )
    } else {
        // Padding comes before onGloballyPositioned, so the reported coordinates cover the area
        // inside the horizontal padding.
        Row(
            modifier = Modifier
                .padding(horizontal = Theme.dimens.largeSpacing, vertical = 0.dp)
                .fillMaxWidth()
                .onGloballyPositioned(onPositioned),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The background and the clip use the same 16.dp shape, and the clip comes before
            // clickable so the ripple stays inside the rounded corners. Padding is applied last,
            // so the padded area is clickable too.
            androidx.compose.foundation.layout.Box(
                modifier = androidx.compose.ui.Modifier
                    .background(
                        gradient,
                        RoundedCornerShape(16.dp)
                    )
                    .clip(RoundedCornerShape(16.dp))
                    .clickable(
                        onClick = onClick
                    )
                    .padding(Theme.dimens.largeSpacing),
                androidx.compose.ui.Alignment.TopStart
            ) {
                // The text column sits at the start edge and the icon is pushed to the end edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Texts.BodyBold(
                            text = stringResource(id = R.string.lp_start_page_in_store_title),
                            color = Theme.colors.textTertiary
                        )
                        Spacer(modifier = Modifier.height(2.dp))
                        Texts.Footnote1Medium(
                            text = stringResource(R.string.lp_start_page_in_store_subtitle),
                            color = colorResource(R.color.lp_start_page_in_store_subtitle)
                        )
                    }
                    // A null contentDescription marks the icon as decorative for accessibility
                    // services.
                    Image(
                        painterResource(R.drawable.lp_receive_method_ic_store),
                        contentDescription = null,
                        modifier = Modifier.size(38.dp)
                    )
                }
            }
        }
    }
}
