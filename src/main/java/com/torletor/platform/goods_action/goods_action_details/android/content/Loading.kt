/*
 * Draws a skeleton placeholder for the goods action details screen. Loading obtains one set of
 * animation params, wraps everything in a single SharedLoadingAnimation with them, and passes the
 * same params to every placeholder, so all shapes share one animation. A Column stacks three
 * groups in fixed order: header blocks, a row of four chips, then a two-by-two grid of product
 * carcasses. Each group applies its own 12.dp horizontal inset.
 */
package com.torletor.platform.goods_action.goods_action_details.android.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.productpreview.MaxiVerticalProductCarcass
import com.torletor.uikit.components.productpreview.MaxiVerticalProductCarcassParams
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.SharedLoadingAnimation
import com.torletor.uikit.extensions.loading

@Composable
internal fun Loading() {
    val params = rememberGoodsActionLoadingAnimationParams()
    SharedLoadingAnimation(params) {
        Column {
            LoadingHeaderPlaceholders(params)
            // The same 8.dp spacing is used for the gaps between chips and between goods cells in
            // both directions.
            LoadingChipsPlaceholders(params, spacing = 8.dp)
            LoadingGoodsPlaceholders(params, spacing = 8.dp)
        }
    }
}

@Composable
internal fun LoadingChipsPlaceholders(
    params: AnimationParams,
    spacing: Dp
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
    ) {
        // Chips have a fixed size and the Row does not wrap. Four 78.dp chips with three 8.dp gaps
        // need 336.dp, plus 24.dp of padding, so the row fits in 360.dp.
        repeat(4) {
            Box(
                modifier = Modifier
                    .width(78.dp)
                    .height(32.dp)
                    .loading(
                        params = params,
                        cornerRadius = 8.dp
                    )
            )
        }
    }
}

@Composable
internal fun LoadingGoodsPlaceholders(
    params: AnimationParams,
    spacing: Dp
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
    ) {
        // Two rows of two cells give a 2x2 grid of product placeholders.
        repeat(2) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
            ) {
                repeat(2) {
                    // weight(1f) on both carcasses splits the row evenly after the gap. For
                    // example, a 360.dp column minus 24.dp padding leaves 336.dp, and minus the
                    // 8.dp gap gives 164.dp per card.
                    MaxiVerticalProductCarcass(
                        modifier = Modifier.weight(1f),
                        params = MaxiVerticalProductCarcassParams(
                            LocalAppColors.current.backgroundSecondary,
                            params
                        )
                    )
                }
            }
        }
    }
}

@Composable
internal fun LoadingHeaderPlaceholders(params: AnimationParams) {
    // These elements have no container of their own, so they stack vertically only because Loading
    // calls this inside a Column.
    Spacer(Modifier.height(12.dp))

    LoadingSkeletonBox(
        height = 48.dp,
        params = params,
        radius = 12.dp
    )

    Spacer(Modifier.height(12.dp))

    LoadingSkeletonBox(
        height = 136.dp,
        params = params,
        radius = 16.dp
    )

    Spacer(Modifier.height(26.dp))

    LoadingSkeletonBox(
        height = 20.dp,
        params = params,
        radius = 12.dp
    )

    Spacer(Modifier.height(14.dp))

    LoadingSkeletonBox(
        height = 40.dp,
        params = params,
        radius = 12.dp
    )

    Spacer(Modifier.height(12.dp))

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // fillMaxWidth(0.5f) takes half the width left after the outer Box's 12.dp insets.
        Box(
            modifier = Modifier
                .height(20.dp)
                .fillMaxWidth(0.5f)
                .loading(
                    params = params,
                    cornerRadius = 48.dp
                )
        )
    }

    Spacer(Modifier.height(24.dp))
}

@Composable
internal fun LoadingSkeletonBox(height: Dp, params: AnimationParams, radius: Dp) {
    // loading comes after padding, so the skeleton shape is drawn inside the 12.dp inset rather
    // than edge to edge.
    Box(
        modifier = Modifier
            .height(height)
            .fillMaxWidth()
            .padding(horizontal = 12.dp)
            .loading(
                params = params,
                cornerRadius = radius
            )
    )
}
