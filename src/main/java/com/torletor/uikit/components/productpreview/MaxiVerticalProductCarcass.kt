/*
 * Draws placeholder skeletons for the Maxi vertical product preview, to show while product data is
 * missing. MaxiVerticalProductCarcass fills a 288.dp MaxiVerticalPreviewContainer with one rounded
 * block, and its deprecated overload only packs its color and animation arguments into params and
 * forwards them. MaxiVerticalProductSkeletonCombo stacks blocks inside
 * MaxiVerticalPreviewContainerCombo: an image square, four text bars and a bottom row. Each block
 * goes through loadingOrBackground, which picks a plain fill or the loading animation depending on
 * whether AnimationParams are given.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.loading

/**
 * Скелетон вертикальной карточки товара Maxi
 */
@Composable
fun MaxiVerticalProductCarcass(
    modifier: Modifier,
    params: MaxiVerticalProductCarcassParams = MaxiVerticalProductCarcassParams(
        LocalAppColors.current.backgroundSecondary,
        null
    )
) {
    val verticalProductPreview = LocalAppDimens.current.verticalProductPreview
    // The container gets a no-op click handler and a fixed 288.dp height, so the skeleton has the
    // same height whatever modifier is passed.
    MaxiVerticalPreviewContainer(
        modifier,
        false,
        height = 288.dp,
        onClick = {}
    ) {
        // The single block covers the whole container; the 12.dp radius matters only when
        // loadingAnimationParams is non-null, otherwise buttonShape shapes the plain fill.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .loadingOrBackground(
                    params.placeholderColor,
                    Theme.shapes.buttonShape,
                    12.dp,
                    params.loadingAnimationParams
                )
        )
    }
}

/**
 * Passing params as null here yields a static colored block with no animation.
 */
@Deprecated("Use MaxiVerticalProductCarcassParams params constructor")
@Composable
fun MaxiVerticalProductCarcass(
    modifier: Modifier,
    color: Color,
    params: AnimationParams? = null
) {
    MaxiVerticalProductCarcass(
        modifier,
        MaxiVerticalProductCarcassParams(color, params)
    )
}

/**
 * The default placeholder color is read from LocalAppColors when the call is composed, so it
 * follows the current theme.
 */
@Composable
fun MaxiVerticalProductSkeletonCombo(
    width: Dp,
    params: MaxiVerticalProductSkeletonParams = MaxiVerticalProductSkeletonParams(
        LocalAppColors.current.backgroundSecondary
    )
) {
    val color = params.placeholderColor

    // The container gets a no-op click handler, so tapping the skeleton does nothing.
    MaxiVerticalPreviewContainerCombo(false, "", {}) {
        Column(modifier = Modifier.fillMaxSize(), Arrangement.Top, Alignment.Start) {
            // The image square has side width, and the inner block is inset by mediumSpacing on
            // every side, so it is width minus twice mediumSpacing across.
            Box(modifier = Modifier.size(width), contentAlignment = Alignment.TopStart) {
                Box(
                    modifier = Modifier
                        .padding(Theme.dimens.mediumSpacing)
                        .fillMaxSize()
                        .loadingOrBackground(color, Theme.shapes.smallestButtonShape, 8.dp, null)
                )
            }
            // Padding comes before fillMaxWidth, so each bar's fraction applies to the width left
            // after the side padding; for example, with 160.dp and 8.dp spacing the 0.7 bar below
            // is 0.7 × 144 = 100.8.dp wide.
            Box(
                modifier = Modifier
                    .padding(
                        start = Theme.dimens.mediumSpacing,
                        top = 5.dp,
                        end = Theme.dimens.mediumSpacing,
                    )
                    .fillMaxWidth()
                    .height(12.dp)
                    .loadingOrBackground(color, Theme.shapes.buttonShape, 12.dp, null)
            )
            Box(
                modifier = Modifier
                    .padding(
                        start = Theme.dimens.mediumSpacing,
                        top = Theme.dimens.mediumSpacing,
                        end = Theme.dimens.mediumSpacing,
                    )
                    .fillMaxWidth(0.7f)
                    .height(12.dp)
                    .loadingOrBackground(color, Theme.shapes.buttonShape, 12.dp, null)
            )
            Box(
                modifier = Modifier
                    .padding(
                        start = Theme.dimens.mediumSpacing,
                        top = Theme.dimens.mediumSpacing,
                        end = Theme.dimens.mediumSpacing,
                    )
                    .fillMaxWidth(0.9f)
                    .height(12.dp)
                    .loadingOrBackground(color, Theme.shapes.buttonShape, 12.dp, null)
            )
            // This bar is taller (14.dp) and shorter (45%) than the three 12.dp bars above it,
            // with its own 9.dp top gap.
            Box(
                modifier = Modifier
                    .padding(
                        start = Theme.dimens.mediumSpacing,
                        top = 9.dp,
                        end = Theme.dimens.mediumSpacing,
                    )
                    .fillMaxWidth(0.45f)
                    .height(14.dp)
                    .loadingOrBackground(color, Theme.shapes.buttonShape, 12.dp, null)
            )
            // The weighted spacer takes all leftover height in the full-size column, pushing the
            // bottom row against the container's bottom edge.
            Spacer(modifier = Modifier.weight(1F, fill = true))
            // SpaceBetween puts the 40%-wide bar at the start and the 40.dp square at the end,
            // both centered vertically.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Theme.dimens.mediumSpacing,
                        end = Theme.dimens.mediumSpacing,
                        bottom = Theme.dimens.mediumSpacing
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.4f)
                        .height(20.dp)
                        .loadingOrBackground(color, Theme.shapes.buttonShape, 12.dp, null)
                )
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .loadingOrBackground(color, Theme.shapes.smallestButtonShape, 8.dp, null)
                )
            }
        }
    }
}

/**
 * Без параметров анимации заливает фон цветом, иначе показывает анимацию загрузки.
 */
@Composable
fun Modifier.loadingOrBackground(
    color: Color,
    shape: RoundedCornerShape,
    radius: Dp,
    animationParams: AnimationParams?
): Modifier {
    // With null params only color and shape are used and radius is ignored; otherwise only
    // animationParams and radius reach loading, and color and shape are ignored.
    return if (animationParams == null) {
        this.background(color, shape)
    } else {
        this.loading(animationParams, radius)
    }
}
