/*
 * Draws the order-history tab strip from the tabs view state and reports taps as ChangeTab
 * effects. The highlighted tab follows state.selectedTab, so it changes only when the state is
 * updated.
 */
package com.torletor.platform.orderhistory.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.mvi.OrderHistoryTabsEffect
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Tabs
import com.torletor.uikit.components.Texts

@Composable
fun TabsOrderHistory(
    state: OrdersHistoryViewState.TabsHistoryViewState,
    effect: (OrderHistoryTabsEffect) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is not applied to Tabs; Tabs gets fixed horizontal and vertical
    // spacing instead.
    Tabs(
        list = state.tabsItems,
        selectedIndex = state.selectedTab,
        onTabClick = { effect(OrderHistoryTabsEffect.ChangeTab(it)) },
        modifier = Modifier.padding(
            horizontal = LocalAppDimens.current.largeSpacing,
            vertical = LocalAppDimens.current.mediumSpacing
        )

    ) {
        // Each tab's Row reuses the caller's modifier plus vertical padding, so that modifier is
        // repeated on every tab.
        Row(
            modifier = modifier.padding(vertical = LocalAppDimens.current.largeSpacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the label the row's full width so centering works; long titles are
            // cut to one ellipsized line.
            Texts.FootnoteSemiBold(
                text = it.second,
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                maxLines = 1,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
