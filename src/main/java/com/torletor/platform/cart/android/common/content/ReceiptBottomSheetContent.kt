/*
 * Builds and shows a list of receipt rows in a bottom sheet. mapReceiptsToData turns receipt URLs
 * into view states that share one title, type and date. ReceiptBottomSheetContent lays those
 * states out lazily, and DrawReceipt draws each one as a cell whose chevron icon passes the row's
 * URL, type and date to the caller's callback.
 */
package com.torletor.platform.cart.android.common.content

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.common.utils.getTitleByReceiptType
import com.torletor.platform.cart.android.receipt.ReceiptDataViewState
import com.torletor.platform.cart.entity.ReceiptType
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun ReceiptBottomSheetContent(
    list: ArrayList<ReceiptDataViewState>,
    onReceiptClick: (receiptUrl: String, type: ReceiptType, date: String?) -> Unit
) {
    // Rows are identified only by index, and every row gets the same null content type, so all
    // rows are treated as one kind for reuse.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        content = {
            items(list.size, contentType = { null }) { index ->
                DrawReceipt(list[index], onReceiptClick)
            }
        }
    )
}

@Composable
fun DrawReceipt(
    state: ReceiptDataViewState,
    onReceiptClick: (receiptUrl: String, type: ReceiptType, date: String?) -> Unit
) {
    // Only the trailing chevron icon carries the click handler in this cell.
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Empty,
            bodyCenter = CellBodyCenter.Title(state.title),
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = { onReceiptClick(state.receiptUrl, state.receiptType, state.orderCreateDate) }
            ),
            true
        )
    )
}

fun Context.mapReceiptsToData(
    urls: List<String>,
    type: ReceiptType,
    date: String?
): ImmutableList<ReceiptDataViewState> {
    // The title resource is resolved once and reused for every URL, so all rows get identical
    // titles; an empty URL list yields an empty list.
    val titleResId = type.getTitleByReceiptType()
    return urls.map {
        ReceiptDataViewState(
            title = getString(titleResId),
            receiptUrl = it,
            receiptType = type,
            orderCreateDate = date.orEmpty()
        )
    }.toImmutableList()
}
