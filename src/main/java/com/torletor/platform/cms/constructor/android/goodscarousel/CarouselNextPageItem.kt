/*
 * Draws a skeleton card for a goods carousel: a shadowed, rounded box sized from theme dimensions,
 * holding a column of empty placeholder blocks that each run the loading breathe animation. From
 * top to bottom the blocks are a 124dp square, three 16dp-tall bars narrowing from 132dp to 91dp
 * to 66dp, and a row with a 56×20dp block and a 40dp square. All sizes inside the card are fixed
 * dp values, while the card size, spacings, colour, elevation and shape come from Theme.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import com.torletor.uikit.Theme
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.loading

@Composable
fun CarouselNextPageItem() {
    // Despite its name this is a dimension set from the theme, not a Modifier; only its width and
    // height are read, which fixes the card to the miniPdpInCollections size.
    val modifier = Theme.dimens.verticalProductPreview.miniPdpInCollections

    // Shadow and background use the same buttonShape, so the shadow outline follows the filled
    // card's rounded corners.
    Box(
        modifier = Modifier
            .width(modifier.width)
            .height(modifier.height)
            .shadow(
                elevation = Theme.dimens.elevationDefault,
                shape = Theme.shapes.buttonShape,
            )
            .background(
                color = Theme.colors.backgroundPrimary,
                shape = Theme.shapes.buttonShape,
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The Column wraps its content, but the Row below fills the card width, so
        // CenterHorizontally centres the narrower blocks across the whole card.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With padding on all sides, this block takes 124dp plus twice mediumSpacing in each
            // direction.
            Box(
                modifier = Modifier
                    .padding(Theme.dimens.mediumSpacing)
                    .size(124.dp)
                    .loading(AnimationParams.mainBgBreatheAnimationParams()),
                contentAlignment = Alignment.TopStart
            ) {

            }
            Box(
                modifier = Modifier
                    .padding(bottom = Theme.dimens.smallSpacing)
                    .size(height = 16.dp, width = 132.dp)
                    .loading(AnimationParams.mainBgBreatheAnimationParams()),
                contentAlignment = Alignment.TopStart
            ) {

            }
            Box(
                modifier = Modifier
                    .padding(bottom = Theme.dimens.smallSpacing)
                    .size(height = 16.dp, width = 91.dp)
                    .loading(AnimationParams.mainBgBreatheAnimationParams()),
                contentAlignment = Alignment.TopStart
            ) {

            }
            Box(
                modifier = Modifier
                    .padding(bottom = Theme.dimens.smallSpacing)
                    .size(height = 16.dp, width = 66.dp)
                    .loading(AnimationParams.mainBgBreatheAnimationParams()),
                contentAlignment = Alignment.TopStart
            ) {

            }
            // SpaceBetween pushes the two blocks to opposite edges, inset by smallSpacing on every
            // side.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(Theme.dimens.smallSpacing)
            ) {
                Box(
                    modifier = Modifier
                        .padding(bottom = Theme.dimens.smallSpacing)
                        .size(height = 20.dp, width = 56.dp)
                        .loading(AnimationParams.mainBgBreatheAnimationParams()),
                    contentAlignment = Alignment.TopStart
                ) {

                }
                Box(
                    modifier = Modifier
                        .padding(bottom = Theme.dimens.smallSpacing)
                        .size(40.dp)
                        .loading(AnimationParams.mainBgBreatheAnimationParams()),
                    contentAlignment = Alignment.TopStart
                ) {

                }
            }
        }
    }
}
