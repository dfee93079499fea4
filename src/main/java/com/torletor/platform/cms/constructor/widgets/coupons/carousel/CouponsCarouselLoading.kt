/*
 * Renders a pulsing skeleton for the coupons carousel that roughly follows the real layout. It
 * shows a header row with two pills, a row of three rounded rectangles and a horizontal list of
 * three card placeholders. All shapes take their color from one shared fading animation, so they
 * pulse in step. A separate lambda draws a single, taller card placeholder for use as a lazy-list
 * item.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.uikit.components.coupon.CouponsListItemLoading
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState

/**
 * The caller's modifier goes only on the outer Column, and each inner piece starts from a fresh
 * Modifier.
 */
@Composable
fun CouponsCarouselLoading(modifier: Modifier) {
    val colors = LocalAppColors.current

    // One infinite animation based on backgroundSecondary drives the fade, and every Box reads its
    // current value, so all shapes change color together.
    val backgroundColorAnimationState = fadingInfiniteLoadingAnimationState(
        AnimationParams(
            color = colors.backgroundSecondary,
            easing = EaseOutEasing,
        ),
    )

    Column(modifier = modifier) {
        Row(
            modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(width = 74.dp, height = 18.dp)
                    .background(
                        color = backgroundColorAnimationState.value,
                        shape = RoundedCornerShape(50.dp),
                    ),
            )

            // The weighted spacer pushes the second pill to the end of the row, the place where
            // the header puts its show-all link.
            Spacer(modifier = Modifier.weight(1f))

            Box(
                modifier = Modifier
                    .size(width = 24.dp, height = 18.dp)
                    .background(
                        color = backgroundColorAnimationState.value,
                        shape = RoundedCornerShape(50.dp),
                    ),
            )
        }

        Row(
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .padding(top = LocalAppDimens.current.largeSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(width = 74.dp, height = 32.dp)
                    .background(
                        color = backgroundColorAnimationState.value,
                        shape = RoundedCornerShape(8.dp),
                    ),
            )

            // Padding comes after size, so the start gap is cut out of the fixed 100dp and the
            // background fills only the rest. With a mediumSpacing of 8dp, for example, the
            // visible shape would be 92dp wide.
            Box(
                modifier = Modifier
                    .size(width = 100.dp, height = 32.dp)
                    .padding(start = LocalAppDimens.current.mediumSpacing)
                    .background(
                        color = backgroundColorAnimationState.value,
                        shape = RoundedCornerShape(8.dp),
                    ),
            )

            // This box follows the same pattern: 78dp in total, minus the mediumSpacing start gap.
            Box(
                modifier = Modifier
                    .size(width = 78.dp, height = 32.dp)
                    .padding(start = LocalAppDimens.current.mediumSpacing)
                    .background(
                        color = backgroundColorAnimationState.value,
                        shape = RoundedCornerShape(8.dp),
                    ),
            )
        }

        LazyRow(
            modifier = Modifier.padding(top = LocalAppDimens.current.largeSpacing),
            contentPadding = PaddingValues(horizontal = LocalAppDimens.current.mediumSpacing),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The count is fixed at three placeholders, each 150 by 120dp.
            items(3) {
                CouponsListItemLoading(
                    modifier = Modifier.size(width = 150.dp, height = 120.dp),
                )
            }
        }
    }
}

/**
 * Its type matches the itemContent of LazyListScope.items(count), so it can be passed there
 * directly. The Int index is ignored, and each item draws the same 124 by 240dp card.
 */
internal val CouponsCarouselLoadingItem: @Composable LazyItemScope.(Int) -> Unit = {
    Box(modifier = Modifier.wrapContentSize()) {
        CouponsListItemLoading(
            modifier = Modifier.size(
                width = 124.dp,
                height = 240.dp
            )
        )
    }
}
