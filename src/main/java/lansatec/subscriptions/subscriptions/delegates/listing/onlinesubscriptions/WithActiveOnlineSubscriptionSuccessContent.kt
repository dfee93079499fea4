/*
 * Renders the subscriptions screen for a user with an active online subscription as one scrolling
 * list built from SubscriptionsViewState, and turns each user action into a
 * SubscriptionsStore.Effect passed to onEffect. The list holds the active subscription, an
 * optional scan cell, the prolong and next blocks, then a divider and the available coupons when
 * there are any. A LaunchedEffect reads scrollToAvailableSubscriptions, scrolls the shared
 * LazyListState to the coupon section and reports back through onEffect. The item order and the
 * scroll index depend on each other, so changing one means changing the other.
 */
package lansatec.subscriptions.subscriptions.delegates.listing.onlinesubscriptions

import lansatec.subscriptions.scan.SubscriptionScanCell
import lansatec.subscriptions.subscriptions.delegates.listing.ActiveSubscriptionDelegate
import lansatec.subscriptions.subscriptions.delegates.listing.NextSubscriptionContent
import lansatec.subscriptions.subscriptions.delegates.listing.ProlongSubscriptionContent
import lansatec.subscriptions.subscriptions.mvi.SubscriptionsStore
import lansatec.subscriptions.subscriptions.viewstate.SubscriptionsViewState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torletor.platform.entity.coupons.Subscription
import com.torletor.uikit.LocalAppDimens

@Composable
internal fun WithActiveOnlineSubscriptionSuccessContent(
    state: SubscriptionsViewState,
    onEffect: (SubscriptionsStore.Effect) -> Unit
) {
    // listState survives recomposition and is shared by the LazyColumn and the LaunchedEffect
    // below, which drives its scrolling.
    val listState = rememberLazyListState()

    LazyColumn(
        state = listState,
        contentPadding = PaddingValues(bottom = LocalAppDimens.current.largeSpacing),
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.smallSpacing),
    ) {
        // This item is emitted even when activeSubscription is null, so it keeps index 0 as an
        // empty slot; the prolong and next items work the same way, which keeps the scroll index
        // below stable.
        item {
            state.activeSubscription?.let { activeSubscription ->
                ActiveSubscriptionDelegate(
                    data = activeSubscription,
                    onClickButton = { buttonType, status, promoId, promoTitle ->
                        onEffect(
                            SubscriptionsStore.Effect.Navigation.OnActualSubscriptionButtonClick(
                                buttonType,
                                status,
                                promoId,
                                promoTitle
                            )
                        )
                    },
                    onClickItem = { id, status ->
                        onEffect(
                            SubscriptionsStore.Effect.Navigation.SubscriptionDetails(
                                id,
                                status
                            )
                        )
                    }
                )
            }
        }
        // Among the items before the coupons, only this one is added conditionally, which is why
        // the scroll index adds one for it.
        if (state.isVisibilityScanActiveButton) {
            item {
                SubscriptionScanCell(
                    modifier = Modifier.padding(
                        start = LocalAppDimens.current.largeSpacing,
                        end = LocalAppDimens.current.largeSpacing,
                        top = 12.dp
                    )
                ) {
                    // Each click sends a newly created OpenProductScanner effect.
                    onEffect(SubscriptionsStore.Effect.Navigation.OpenProductScanner())
                }
            }
        }
        item {
            state.prolongSubscription?.let {
                ProlongSubscriptionContent(state = it)
            }
        }
        item {
            state.nextSubscription?.let { nextSubscription ->
                NextSubscriptionContent(
                    state = nextSubscription,
                    onClick = { productGroup ->
                        onEffect(SubscriptionsStore.Effect.Navigation.MySubscriptions(productGroup))
                    }
                )
            }
        }
        // Built on each run of the list builder and handed to the coupon list, so every coupon
        // click sends GoToSubscriptionCouponDetails with that coupon.
        val onSubscriptionClick = { subscription: Subscription ->
            onEffect(
                SubscriptionsStore.Effect.Navigation.GoToSubscriptionCouponDetails(subscription)
            )
        }

        // With an empty coupon list neither the divider nor the column is added, so the list ends
        // after the next-subscription item.
        state.subscriptionCoupons
            .takeIf { it.isNotEmpty() }
            ?.let { subscriptionCoupons ->
                item { LineDivider() }
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = LocalAppDimens.current.largeSpacing),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        AvailableOnlineSubscriptionsList(
                            list = subscriptionCoupons,
                            onClick = onSubscriptionClick
                        )
                    }
                }
            }
    }

    // Keyed on the flag, the effect restarts only when its value changes, so a flag that stays
    // true does not scroll again.
    LaunchedEffect(key1 = state.scrollToAvailableSubscriptions) {
        if (state.scrollToAvailableSubscriptions) {
            // The available subscriptions follow the fixed items, shifted by one when the scan cell is shown
            listState.animateScrollToItem(index = 3 + if (state.isVisibilityScanActiveButton) 1 else 0)
            // This runs only after the animation ends, because animateScrollToItem suspends until
            // then; if the effect is cancelled mid-scroll, this report is skipped.
            onEffect(SubscriptionsStore.Effect.OnScrolledToAvailableSubscriptions)
        }
    }

}
