/*
 * Draws a static placeholder layout for an order status screen, made only of flat shapes and no
 * real data. OrderStatusSkeletonRedesign stacks a fixed header above a scrollable column that
 * holds a status card and an info card, each passed as content to SectionRedesign. The plates and
 * circles are painted with backgroundSecondary from LocalAppColors. The isCollapsed flag only
 * decides whether the status card adds a large square plate above its bars. Shape sizes are fixed
 * dp values, while spacing and icon size come from LocalAppDimens.
 */
package com.torletor.platform.orderstatus.redesign.content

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

// The modifier parameter is not applied; the skeleton always fills the available space.
@Composable
fun OrderStatusSkeletonRedesign(modifier: Modifier, isCollapsed: Boolean) {
    Box(
        Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundSecondary),
    ) {
        Column(
            Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SkeletonHeader()
            // weight(1f) gives this column only the height left below the header, so the header
            // stays fixed and only the cards scroll; verticalScroll needs that bounded height.
            Column(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(top = LocalAppDimens.current.mediumSpacing),
                verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.largeSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                SkeletonStatusCard(isCollapsed)
                SkeletonInfoCard()
            }
        }
    }
}

@Composable
fun SkeletonStatusCard(isCollapsed: Boolean) {
    SectionRedesign(
        content = {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(LocalAppDimens.current.largeSpacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // When collapsed, a 172dp plate with 20dp corners is centered in a 200dp box,
                // leaving 14dp on every side, then a 6dp gap; otherwise the card starts directly
                // with the bars.
                if (isCollapsed) {
                    Box(
                        Modifier.size(200.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        SkeletonPlate(172.dp, 172.dp, 20.dp)
                    }
                    Spacer(Modifier.height(6.dp))
                }

                // The bars stack as 18 + 8 + 18 + 24 + 48 = 116dp, plus the card padding and the
                // optional 206dp square block above them.
                SkeletonPlate(221.dp, 18.dp)

                Spacer(Modifier.height(8.dp))
                SkeletonPlate(285.dp, 18.dp)

                Spacer(Modifier.height(24.dp))
                SkeletonPlate(329.dp, 48.dp)
            }
        },
    )
}

@Composable
fun SkeletonHeader() {
    Column(
        Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The box overlays the 56dp row and a 1dp divider; the divider's own align(BottomCenter)
        // overrides TopStart, pinning it to the box's bottom edge.
        Box(
            Modifier
                .fillMaxWidth()
                .height(56.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // With SpaceBetween and two equal circles at the ends, the 221dp by 24dp bar between
            // them lands centered in the padded width.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(horizontal = LocalAppDimens.current.largeSpacing),
            ) {
                SkeletonCircle()

                SkeletonPlate(221.dp, 24.dp)

                SkeletonCircle()
            }
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(LocalAppColors.current.backgroundSecondary),
            )
        }
    }
}

@Composable
fun SkeletonInfoCard() {
    SectionRedesign(content = skeletonInfoCardContent)
}


/**
 * Four identical 64dp rows, so the card's rows take 256dp in total.
 */
private val skeletonInfoCardContent: @Composable () -> Unit = {
    SkeletonRow()
    SkeletonRow()
    SkeletonRow()
    SkeletonRow()
}

@Composable
fun SkeletonRow() {
    Row(
        Modifier
            .fillMaxWidth()
            .height(64.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the two bars take the width left after the 4dp spacer and the circle,
        // which keeps the circle at the row's right end.
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SkeletonPlate(221.dp, 18.dp)
            Spacer(Modifier.height(4.dp))
            SkeletonPlate(123.dp, 18.dp)
        }

        Spacer(Modifier.width(4.dp))

        SkeletonCircle()
    }
}

@Composable
fun SkeletonCircle() {
    // The clip comes before background, so the fill is drawn only inside the circle of
    // iconsMediumSize.
    Box(
        modifier = Modifier
            .size(LocalAppDimens.current.iconsMediumSize)
            .clip(CircleShape)
            .background(LocalAppColors.current.backgroundSecondary),
    )
}

@Composable
fun SkeletonPlate(width: Dp, height: Dp, radius: Dp = 15.dp) {
    Box(
        modifier = Modifier
            .size(width, height)
            .clip(RoundedCornerShape(radius))
            .background(LocalAppColors.current.backgroundSecondary),
    )
}
