/*
 * Renders the subscription bottom sheet: one SubscriptionPriceRow per price row, then a single
 * primary button. Its label and handler depend on isSubscriber. Subscribers get OK, and everyone
 * else gets subscribe.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods.details.BottomSheetViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons

internal class SubscriptionBottomSheetContent(
    private val body: BottomSheetViewState.Body,
    private val onAction: (GoodsDetailsEffect) -> Unit
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Throws ClassCastException if given any other Body subtype.
        val bodyState = body as BottomSheetViewState.Body.SubscriptionBottomSheetViewState
        val subscription = bodyState.subscription
        // Rows are drawn in list order straight into the caller's ColumnScope. An empty list
        // leaves only the button.
        subscription.subscriptionPricesRows.forEach { SubscriptionPriceRow(it) }
        if (subscription.isSubscriber) {
            // Both buttons share the same padding. Each click handler is remembered on onAction
            // and rebuilt only when the callback changes.
            Buttons.PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .padding(
                        top = 24.dp,
                        bottom = LocalAppDimens.current.mediumSpacing
                    ),
                text = stringResource(id = R.string.lp_goods_ok),
                onClick = remember(onAction) { BottomSheetLambda12(onAction) }
            )
        } else {
            Buttons.PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .padding(
                        top = 24.dp,
                        bottom = LocalAppDimens.current.mediumSpacing
                    ),
                text = stringResource(id = R.string.lp_goods_subscribe),
                onClick = remember(onAction) { BottomSheetLambda13(onAction) }
            )
        }
    }
}
