/*
 * Builds a bottom sheet that lists receipts as rows the user can tap. mapReceiptsToData turns a
 * list of URLs into view states that all share one localized title, chosen by receipt type.
 * ReceiptBottomSheetContent lays those states out lazily, one cell per state. Each row's chevron
 * sends its URL, type and order date back through the caller's callback.
 */
package com.torletor.platform.orderhistory.common.content

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.entity.ReceiptType
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
internal fun DrawReceipt(
    state: ReceiptDataViewState,
    onReceiptClick: (String, ReceiptType, String) -> Unit,
) {
    // The click is attached to the trailing chevron icon. It passes URL, type and creation date in
    // the same order as the callback's parameters.
    val icon = CellBodyEnd.Icon(
        painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
        onClick = {
            onReceiptClick(state.receiptUrl, state.receiptType, state.orderCreateDate)
        }
    )
    val title = CellBodyCenter.Title(
        title = state.title,
    )
    // The start slot is left empty, so a row shows only the title and the chevron.
    Cells.Cell(CellBodyParameters(CellBodyStart.Empty, title, icon))
}

@Composable
fun ReceiptBottomSheetContent(
    receiptDataViewStateList: List<ReceiptDataViewState>,
    onReceiptClick: (String, ReceiptType, String) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // No key is given, so rows are tracked by their position in the list.
        items(
            receiptDataViewStateList.size,
        ) { index ->
            DrawReceipt(
                state = receiptDataViewStateList[index],
                onReceiptClick = onReceiptClick
            )
        }
    }
}

fun mapReceiptsToData(
    context: Context,
    receiptUrls: List<String>,
    receiptType: ReceiptType,
    orderCreateDate: String,
): ImmutableList<ReceiptDataViewState> {
    // This when is used as an expression with no else branch, so adding a ReceiptType value fails
    // to compile until a title is mapped here.
    val titleRes = when (receiptType) {
        ReceiptType.PAYMENT -> R.string.lp_cart_orders_receipt_payment_title
        ReceiptType.REFUND -> R.string.lp_cart_orders_receipt_refund_title
    }
    // Every URL gets the same title. For example, two refund URLs give two rows that both carry
    // the refund label, and an empty list gives an empty result.
    return receiptUrls.map { url ->
        ReceiptDataViewState(
            title = context.getString(titleRes),
            receiptUrl = url,
            receiptType = receiptType,
            orderCreateDate = orderCreateDate,
        )
    }.toImmutableList()
}
