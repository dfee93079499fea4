package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderstatus.redesign.viewstate.OrderStatusRedesignViewState
import com.torletor.uikit.LocalAppDimens

/**
 * Колонка с товарами, строками «О заказе» и адреса доставки, поддержкой и карточкой e-mail.
 */
@Composable
internal fun OrderStatusContentRedesign(
    state: OrderStatusRedesignViewState,
    onAction: (OrderStatusRedesignAction) -> Unit,
    modifier: Modifier = Modifier,
    onAboutOrderClick: () -> Unit,
    onSupportClick: () -> Unit,
) {
    // The caller's modifier is not applied to this column. It is chained after the test tag on the
    // About order row only.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The goods card is emitted only when myGoods is non-null. Its fixed 12.dp bottom gap
        // separates it from the About order row.
        state.myGoods?.let { myGoods ->
            MyGoodsCardRedesign(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = LocalAppDimens.current.largeSpacing,
                        end = 0.dp,
                        bottom = 12.dp,
                    ),
                previews = myGoods.previews,
                extraCount = myGoods.extraCount,
                onMoreClick = { onAction(OrderStatusRedesignAction.MyGoodsClicked) },
                isZoomWithMorePills = false,
            )
        }
        // This row is always shown. Its test tag comes before the caller's modifier in the chain.
        OrderInfoRowRedesign(
            modifier = Modifier
                .testTag("AboutOrderRow")
                .then(modifier),
            title = stringResource(R.string.lp_cart_about_order_title),
            value = state.aboutOrder.subtitle,
            trailing = RowTrailingRedesign.CHEVRON,
            onClick = onAboutOrderClick,
        )
        // The divider is drawn even when there is no delivery address row below it.
        SectionDividerRedesign()
        // With no delivery address, the row is skipped entirely.
        state.deliveryAddress?.let { deliveryAddress ->
            OrderInfoRowRedesign(
                modifier = Modifier.testTag("DeliveryAddressRow"),
                title = stringResource(R.string.lp_cart_address_title),
                value = deliveryAddress.address,
                trailing = if (deliveryAddress.isEditable) RowTrailingRedesign.CHEVRON else RowTrailingRedesign.LOCK,
                titleAlignedCenter = true,
                onClick = if (deliveryAddress.isEditable) {
                    { onAction(OrderStatusRedesignAction.DeliveryAddressClicked) }
                } else {
                    // A non-editable address shows a lock and gets no click handler, so it never
                    // sends DeliveryAddressClicked.
                    null
                },
            )
        }
        // Support is always shown. The e-mail card appears only while isAddEmailCardVisible is
        // set.
        SupportCellRedesign(onSupportClick = onSupportClick)
        if (state.isAddEmailCardVisible) {
            AddEmailCardRedesign(onAction = onAction)
        }
    }
}
