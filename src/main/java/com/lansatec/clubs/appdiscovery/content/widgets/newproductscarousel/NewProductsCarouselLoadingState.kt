/*
 * Draws a skeleton placeholder for a product carousel: a rounded, tinted panel holding a header
 * row of two bars and a row of three card-shaped blocks. NewProductsCarouselLoadingState lays out
 * the panel and header, then calls VerticalProductItemCarcass once per card. Each card sizes
 * itself from theme dimensions and fills its interior with fixed-size boxes styled by the loading
 * modifier. Nothing here holds state or takes input, so every recomposition produces the same
 * layout.
 */
package com.lansatec.clubs.appdiscovery.content.widgets.newproductscarousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.scrolls.scrollEnabled
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.loading

@Composable
fun NewProductsCarouselLoadingState() {
    // drawBehind works in pixels, so the raw density factor is read here and dp amounts are
    // multiplied by it by hand below.
    val density = LocalDensity.current.density
    // This Spacer is emitted outside the Column, into whatever layout calls this function, so
    // where its 12 dp lands depends on that caller's layout.
    Spacer(modifier = Modifier.size(12.dp))
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind {
                // The tint is inset 16 dp on each side: the left offset is 16 and the width is
                // reduced by 32. At density 2.0 on a 720 px wide column, it starts at 32 px and is
                // 656 px wide. Its height follows the whole column, so it grows with the content.
                drawRoundRect(
                    color = Color(0xFFFFF4D9),
                    topLeft = Offset(
                        16f * density,
                        0f
                    ),
                    size = Size(
                        width = size.width - 32f * density,
                        height = size.height
                    ),
                    cornerRadius = CornerRadius(20f * density)
                )
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 32 dp horizontal padding places the header bars 16 dp inside the tinted panel's
        // edge, since the panel itself starts 16 dp in.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 32.dp,
                    vertical = 14.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This is the wide bar at the start of the header. A 50 dp corner radius is more than
            // half of its 24 dp height, so both ends come out fully round.
            Box(
                modifier = Modifier
                    .size(width = 160.dp, height = 24.dp)
                    .loading(
                        params = AnimationParams(
                            color = LocalAppColors.current.backgroundPrimary,
                            easing = EaseOutEasing
                        ),
                        cornerRadius = 50.dp
                    )
            )
            // SpaceBetween pushes this short bar to the far end of the header, opposite the wide
            // one.
            Box(
                modifier = Modifier
                    .size(width = 50.dp, height = 24.dp)
                    .loading(
                        params = AnimationParams(
                            color = LocalAppColors.current.backgroundPrimary,
                            easing = EaseOutEasing
                        ),
                        cornerRadius = 50.dp
                    )
            )
        }

        // The 32 dp start padding lines the first card up with the header's start bar. No end
        // padding is given.
        LazyRow(
            modifier = Modifier.fillMaxWidth().scrollEnabled(false),
            contentPadding = PaddingValues(start = 32.dp),
            horizontalArrangement = Arrangement.spacedBy(space = LocalAppDimens.current.mediumSpacing)
        ) {
            // The count is fixed at three placeholders, whatever number of products later loads.
            items(count = 3) {
                VerticalProductItemCarcass()
            }
        }

        // Because this Spacer sits inside the Column, the tinted panel, which is sized to the
        // column, extends 12 dp below the cards.
        Spacer(
            modifier = Modifier.height(12.dp)
        )
    }
}

/**
 * Draws one card skeleton. The outer size comes from the theme's miniPdpInCollections dimensions,
 * while the inner boxes use fixed dp sizes stacked top to bottom.
 */
@Composable
fun VerticalProductItemCarcass() {
    Box(
        modifier = Modifier
            .size(
                width = Theme.dimens.verticalProductPreview.miniPdpInCollections.width,
                height = Theme.dimens.verticalProductPreview.miniPdpInCollections.height
            )
            .background(
                color = Theme.colors.backgroundPrimary,
                shape = RoundedCornerShape(12.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 124 dp square is the large top block. The mediumSpacing padding surrounds it on
            // all sides and is applied before the size.
            Box(
                modifier = Modifier
                    .padding(Theme.dimens.mediumSpacing)
                    .size(124.dp)
                    .loading(
                        params = AnimationParams.mainBgBreatheAnimationParams()
                    ),
                contentAlignment = Alignment.TopStart
            ) {
            }
            // Three bars of decreasing width (132, 91 and 66 dp) follow, each separated from the
            // next by smallSpacing bottom padding.
            Box(
                modifier = Modifier
                    .padding(bottom = Theme.dimens.smallSpacing)
                    .size(width = 132.dp, height = 16.dp)
                    .loading(
                        params = AnimationParams.mainBgBreatheAnimationParams()
                    ),
                contentAlignment = Alignment.TopStart
            ) {
            }
            Box(
                modifier = Modifier
                    .padding(bottom = Theme.dimens.smallSpacing)
                    .size(width = 91.dp, height = 16.dp)
                    .loading(
                        params = AnimationParams.mainBgBreatheAnimationParams()
                    ),
                contentAlignment = Alignment.TopStart
            ) {
            }
            Box(
                modifier = Modifier
                    .padding(bottom = Theme.dimens.smallSpacing)
                    .size(width = 66.dp, height = 16.dp)
                    .loading(
                        params = AnimationParams.mainBgBreatheAnimationParams()
                    ),
                contentAlignment = Alignment.TopStart
            ) {
            }
            // fillMaxWidth makes this row span the card's width, so SpaceBetween can separate its
            // two boxes to opposite sides.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Theme.dimens.smallSpacing),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 56 by 20 dp bar sits at the row's start. It has the same bottom padding as the
                // bars above it.
                Box(
                    modifier = Modifier
                        .padding(bottom = Theme.dimens.smallSpacing)
                        .size(width = 56.dp, height = 20.dp)
                        .loading(
                            params = AnimationParams.mainBgBreatheAnimationParams()
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                }
                // A 40 dp square sits at the row's end.
                Box(
                    modifier = Modifier
                        .padding(bottom = Theme.dimens.smallSpacing)
                        .size(40.dp)
                        .loading(
                            params = AnimationParams.mainBgBreatheAnimationParams()
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                }
            }
        }
    }
}
