/*
 * Composable content for the receipts bottom sheet, run in a column scope. It lists the receipts
 * from the captured state and passes each selection to a handler built from that state and the
 * tab-selection callback.
 */
package com.torletor.platform.orderhistory.content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.common.content.ReceiptBottomSheetContent

import kotlinx.collections.immutable.ImmutableList
import com.torletor.platform.orderhistory.common.content.ReceiptDataViewState

internal class OrdersHistoryScreenLambda7(
    private val state: OrdersHistoryViewState,
    private val onTabSelected: (OrdersHistoryEffect.Orders.TabHistoryEffect) -> Unit,
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        val receipts: ImmutableList<ReceiptDataViewState> = state.receiptsBottomSheetViewState.receipts
        val callbackKey = onTabSelected
        val stateKey = state
        // remember is keyed on both the callback and the state, so the handler is rebuilt only
        // when either changes and stays the same object across other recompositions.
        val onReceiptItemSelected = remember(callbackKey, stateKey) { OrdersHistoryScreenLambda28(state, onTabSelected)
     }
        ReceiptBottomSheetContent(receipts = receipts, onReceiptItemSelected = onReceiptItemSelected)
    }
}
