/*
 * Returns composable lambdas for two slots. The first draws the checkout screen content with its
 * overlay on top, both from the same view state. The second wraps the clickable badge sheet
 * content with its dismiss and action callbacks.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateNew
import com.torletor.platform.goods.clickablebadge.ClickableBadgeViewModel
import com.torletor.platform.goods.clickablebadge.content.ClickableBadgeBottomSheetContent

import kotlinx.coroutines.CoroutineScope

@Composable
private fun CheckoutNewContentSlot(
    state: MutableState<CheckoutViewStateNew>,
    executeIntent: (CheckoutEffect) -> Unit,
    scope: CoroutineScope
): @Composable () -> Unit = {
    val latest: State<CheckoutViewStateNew> = state
    CheckoutScreenContent(
        state = latest.value,
        onEffect = executeIntent,
        onLaunchEffect = executeIntent
    )
    CheckoutScreenOverlay(
        state = latest.value,
        composeScope = scope,
        onEffect = executeIntent
    )
}

@Composable
private fun ClickableBadgeSheetSlot(
    viewModel: ClickableBadgeViewModel,
    onDismiss: () -> Unit,
    onAction: (Any?) -> Unit
): @Composable () -> Unit = {
    ClickableBadgeBottomSheetContent(viewModel, onDismiss, onAction)
}
