/*
 * Draws placeholder skeleton layouts for checkout screens, painting every block with the current
 * color of a shared shimmer State. Each block reads shimmer.value during composition, so whatever
 * updates that State recomposes all blocks together and they change color in step. The
 * address-and-time layout builds its blocks from SkeletonBox. The base layout paints its rows
 * directly as a shaped background.
 */
package com.torletor.platform.cart.checkout.content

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes

@Composable
fun AddressAndTimeLoadingStateContent(
    shimmer: State<Color>,
    modifier: Modifier = Modifier,
) =
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // The parent uses fillMaxSize with SpaceBetween, so this group sits at the top and the
        // next group is pushed to the bottom edge, which the zero bottom padding leaves flush.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // A heading-sized bar at 45% of the available width; on 328dp of content width that is
            // about 148dp.
            SkeletonBox(shimmer.value, modifier = Modifier.fillMaxWidth(0.45f).height(18.dp))
            Spacer(modifier = Modifier.height(24.dp))
            SkeletonBox(
                shimmer.value,
                modifier = Modifier.fillMaxWidth(1f).height(85.dp)
            )
            Spacer(modifier = Modifier.height(20.dp))
            SkeletonBox(
                shimmer.value,
                modifier = Modifier.fillMaxWidth(1f).height(85.dp)
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SkeletonBox(shimmer.value, modifier = Modifier.fillMaxWidth(0.45f).height(18.dp))
            Spacer(modifier = Modifier.height(24.dp))
            SkeletonBox(
                shimmer.value,
                modifier = Modifier.fillMaxWidth(1f).height(48.dp)
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Both boxes use weight(1f), so they split the width left after the 16dp gap equally:
            // a 328dp row gives 156dp each.
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                SkeletonBox(
                    shimmer.value,
                    modifier = Modifier.weight(1f).height(61.dp)
                )
                SkeletonBox(
                    shimmer.value,
                    modifier = Modifier.weight(1f).height(61.dp)
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            SkeletonBox(
                shimmer.value,
                modifier = Modifier.fillMaxWidth(1f).height(67.dp)
            )
        }
    }

@Composable
fun BaseCheckoutLoadingState(shimmer: State<Color>) {
    val appDimensions = LocalAppDimens.current
    val appShapes = LocalAppShapes.current
    // spacedBy also adds mediumSpacing after the 56dp spacer, so the first row starts 56dp plus
    // mediumSpacing below the top.
    Column(
        modifier = Modifier.padding(horizontal = appDimensions.largeSpacing),
        verticalArrangement = Arrangement.spacedBy(appDimensions.mediumSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(56.dp))
        // Four full-width 48dp rows, each filled with the current shimmer color in the button
        // shape.
        repeat(4) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(48.dp)
                    .background(shimmer.value, appShapes.buttonShape)
            )
        }
    }
}

@Composable
fun SkeletonBox(color: Color, modifier: Modifier) {
    val appShapes = LocalAppShapes.current
    // clip comes before background, so the rectangular fill is cut to buttonShape. Swapping the
    // order would paint square corners outside the shape.
    Box(
        modifier = modifier
            .clip(appShapes.buttonShape)
            .background(color, RectangleShape)
    )
}
