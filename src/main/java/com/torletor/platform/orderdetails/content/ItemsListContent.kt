/*
 * Builds the order details list. When invoked on a LazyListScope, it adds one item per block in a
 * fixed order and picks the optional blocks from flags in the view state and items. Each block
 * object is created inside its item lambda and called with that item's scope. Clicks reach
 * onEvent, except in the delivery point block, which uses onPickupEvent.
 */
package com.torletor.platform.orderdetails.content

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

/**
 * As a (LazyListScope) -> Unit, an instance can serve as list content. The order of the scope.item
 * calls is the on-screen order.
 */
@Suppress("LongParameterList")
internal class ItemsListContent(
    private val state: OrderDetailsViewState,
    private val items: OrderDetailsViewState.Content.Items,
    private val context: Context,
    private val onEvent: (OrderDetailsEffect) -> Unit,
    private val onPickupEvent: (OrderDetailsPickupEffect) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Read once so every check below sees the same values.
        val qrCodeViewState = state.qrCodeViewState
        val isOfflinePurchase = state.isOfflinePurchase

        if (qrCodeViewState.isVisible) {
            // Here this is the LazyItemScope that the block's invoke receives.
            scope.item { QrCodeBlockItem(state, context)(this) }
        }

        scope.item { DrawSpacer() }
        scope.item { ItemsHeaderBlock(items, state, onEvent)(this) }
        scope.item { DrawSpacer() }
        // The pickup notice carries its own trailing spacer, so leaving the notice out adds no
        // extra gap.
        if (items.isReadyForPickup) {
            scope.item { ReadyForPickupInfo() }
            scope.item { DrawSpacer() }
        }
        scope.item { OrderInfoBlock(items, onEvent)(this) }
        scope.item { DrawSpacer() }
        scope.item { AddressBlock(items, state, onEvent)(this) }
        scope.item { DeliveryIntervalBlock(items, state, onEvent)(this) }
        if (isOfflinePurchase && items.points != 0 || items.receivedStamps != 0) {
            scope.item { DrawSpacer() }
            scope.item { BonusesBlock(items)(this) }
        }
        // Offline purchases skip absence goods, comment to picker, payment method and payment
        // status text.
        if (!isOfflinePurchase && items.isAbsenceGoodsVisible) {
            scope.item { AbsenceGoodsBlock(items, onEvent)(this) }
        }
        if (!isOfflinePurchase && items.isCommentToPickerVisible) {
            scope.item { CommentToPickerBlock(items, onEvent)(this) }
        }
        if (!isOfflinePurchase) {
            scope.item { PaymentMethodBlock(items, onEvent)(this) }
            scope.item { DrawSpacer() }
            // NonClickAreaBlock shows this text, so the block and its spacer appear only when the
            // text is non-empty.
            if (items.nonClickPaymentStatusText.isNotEmpty()) {
                scope.item { NonClickAreaBlock(items)(this) }
                scope.item { DrawSpacer() }
            }
        }

        // These three are added unconditionally, so every list ends with delivery point, totals
        // and footer.
        scope.item { DeliveryPointBlock(items, state, onPickupEvent)(this) }
        scope.item { TotalsBlock(items, onEvent)(this) }
        scope.item { FooterBlock(items, state, onEvent)(this) }
    }
}

internal class ItemsHeaderBlock(
    private val items: OrderDetailsViewState.Content.Items,
    private val state: OrderDetailsViewState,
    private val onEvent: (OrderDetailsEffect) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DrawOrderStatus(items, state, onEvent)
    }
}

/**
 * Shows a fixed string resource through the same non-clickable area used for the payment status.
 */
@Composable
internal fun ReadyForPickupInfo() {
    DrawNonClickArea(stringResource(R.string.lp_cart_status_about_pickup_desc_ready_redesign))
}

/**
 * Fills the totals slot but draws DrawTipsBlock, forwarding onEvent to it.
 */
internal class TotalsBlock(
    private val items: OrderDetailsViewState.Content.Items,
    private val onEvent: (OrderDetailsEffect) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DrawTipsBlock(items, onEvent)
    }
}

internal class FooterBlock(
    private val items: OrderDetailsViewState.Content.Items,
    private val state: OrderDetailsViewState,
    private val onEvent: (OrderDetailsEffect) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Summary and the icon buttons share one list item. The buttons also take the support view
        // state and the offline flag.
        Summary(items, state, onEvent)
        DrawIconButtons(items, state.supportBottomSheetViewState.supportViewState, state.isOfflinePurchase, onEvent)
    }
}
