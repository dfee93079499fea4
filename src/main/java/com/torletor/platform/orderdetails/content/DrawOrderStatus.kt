/*
 * Renders the order-status header row of the order details screen: an optional leading icon, the
 * status title and, for non-offline purchases, a tappable order-id chip. All displayed data comes
 * from the content items' status block, while the view state only decides whether the chip
 * appears. Tapping the chip sends the status-block click effect through the supplied callback. The
 * leading icon prefers the store-type icon, falls back to the status icon, and draws nothing when
 * neither exists.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.ui.GbStoreTypeIcon
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

@Composable
internal fun DrawIdBlock(items: OrderDetailsViewState.Content.Items, onEffect: (OrderDetailsEffect) -> Unit) {
    val id = items.orderStatusBlockData.id
    val colors = LocalAppColors.current
    val shapes = LocalAppShapes.current
    // The click modifier sits outermost in the chain, so the tappable area covers the whole padded
    // chip, not just the text.
    Texts.Footnote1SemiBold(
        modifier = Modifier
            .testTag("OrderId")
            .clickableWithoutIndication { onEffect(OrderDetailsEffect.StatusBlock.OnBlockClicked) }
            .background(colors.secondaryBlue, shapes.linkShape)
            .clip(shapes.linkShape)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        color = colors.mainPrimary,
        text = id,
        maxLines = 1,
    )
}

@Composable
internal fun DrawOrderStatus(
    items: OrderDetailsViewState.Content.Items,
    state: OrderDetailsViewState,
    onEffect: (OrderDetailsEffect) -> Unit,
) {
    val title = items.orderStatusBlockData.title
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconWithBackground(items)
        Texts.BodySemiBold(
            modifier = Modifier
                .testTag("OrderStatus")
                .weight(1f, true),
            text = title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Offline purchases drop both the spacer and the chip, so the title runs to the end of the
        // row.
        if (!state.isOfflinePurchase) {
            Spacer(modifier = Modifier.width(LocalAppDimens.current.smallSpacing))
            DrawIdBlock(items, onEffect)
        }
    }
}

@Composable
internal fun IconWithBackground(items: OrderDetailsViewState.Content.Items) {
    // The store-type icon wins when present; the early return skips the status icon entirely.
    items.orderStatusBlockData.gbIcon?.let {
        GbStoreTypeIcon(it)
        Spacer(modifier = Modifier.width(8.dp))
        return
    }
    // A null status icon ends the function with no icon and no trailing spacer, so the title
    // starts at the row's padding.
    val orderStatusIcon = items.orderStatusBlockData.statusIcon() ?: return
    Box(
        modifier = Modifier
            .background(orderStatusIcon.iconBackground, CircleShape)
            .size(32.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The icon is inset by the medium spacing on every side within the 32dp circle, so its
        // drawn size is 32dp minus twice that spacing.
        Icon(
            modifier = Modifier.padding(LocalAppDimens.current.mediumSpacing),
            painter = painterResource(id = orderStatusIcon.icon),
            contentDescription = null,
            tint = Color.Unspecified,
        )
    }
    // Matches the 8dp gap of the store-type branch, so the title lines up the same after either
    // icon.
    Spacer(modifier = Modifier.width(8.dp))
}
