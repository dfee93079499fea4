package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.common.content.editoder.DrawMyGoods
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.uikit.components.TitleContent

internal class OrderInfoBlock(
    private val items: OrderDetailsViewState.Content.Items,
    private val onEvent: (OrderDetailsEffect) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        DrawMyGoods(
            title = TitleContent.Title(stringResource(R.string.lp_cart_my_goods)),
            productIcons = items.productIcons,
            onClick = remember(onEvent) { OrderGoodsAction(onEvent) }
        )
    }
}
