/*
 * Draws the order status top bar: a back arrow, a one-line title and a copy icon in a 56dp row,
 * with a 1dp divider along its bottom edge. The caller supplies both click handlers and decides
 * through copyEnabled whether the copy icon responds. The header holds no state of its own and
 * reads colors and spacing from LocalAppColors and LocalAppDimens.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun OrderStatusHeaderRedesign(
    modifier: Modifier,
    title: String,
    copyEnabled: Boolean,
    onBackClick: () -> Unit,
    onCopyClick: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth().background(LocalAppColors.current.backgroundPrimary, RectangleShape)) {
        // The Box is fixed at 56dp so the divider below overlays the bottom of the row instead of
        // adding height to the header.
        Box(modifier = Modifier.fillMaxWidth().height(56.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = LocalAppDimens.current.largeSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The test tags on the back button, title and copy button give UI tests stable
                // handles to find these nodes.
                Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_arrow_left_24),
                    contentDescription = stringResource(R.string.lp_cart_status_back_content_description),
                    tint = LocalAppColors.current.mainPrimary,
                    modifier = Modifier
                        .testTag("OrderStatusBackButton")
                        .size(LocalAppDimens.current.iconsMediumSize)
                        .clickable(onClick = onBackClick)
                )
                Spacer(modifier = Modifier.width(24.dp))
                // Weight 1 lets the title take all the width left after the icons and spacers, so
                // the copy icon stays pinned at the end; a long title is cut to one line with an
                // ellipsis.
                Texts.BodyBold(
                    text = title,
                    modifier = Modifier.weight(1f).testTag("OrderStatusHeaderTitle"),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.width(12.dp))
                // When copyEnabled is false the icon is still drawn with the same tint, but it
                // ignores clicks.
                Icon(
                    painter = painterResource(R.drawable.lp_core_uikit_ic_copy_24),
                    contentDescription = stringResource(R.string.lp_cart_status_copy_order_content_description),
                    tint = LocalAppColors.current.mainPrimary,
                    modifier = Modifier
                        .testTag("OrderStatusCopyButton")
                        .size(LocalAppDimens.current.iconsMediumSize)
                        .clickable(enabled = copyEnabled, onClick = onCopyClick)
                )
            }
            // Because it is drawn after the Row inside the same Box, the divider paints over the
            // row's last 1dp of height.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(LocalAppColors.current.backgroundSecondary, RectangleShape)
            )
        }
    }
}
