/*
 * Builds the full order-status column from OrderStatusRedesignViewState. From top to bottom it
 * holds an optional goods card, the about-order row, a divider, an optional delivery-address row,
 * the support cell and an optional e-mail card. Nullable parts of the state decide which sections
 * appear. Clicks go out either as OrderStatusEffect through onEffect or through the two plain
 * callbacks.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.redesign.viewstate.OrderStatusRedesignViewState
import com.torletor.uikit.LocalAppDimens

/**
 * Колонка с товарами, строками «О заказе» и адреса доставки, поддержкой и карточкой e-mail.
 */
@Composable
internal fun OrderStatusContentRedesign(
    state: OrderStatusRedesignViewState,
    onEffect: (OrderStatusEffect) -> Unit,
    modifier: Modifier = Modifier,
    onAboutOrderClick: () -> Unit,
    onSupportClick: () -> Unit,
) {
    // The column always fills the width. The caller's modifier is not applied here but only to the
    // about-order row.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // remember(onEffect) keeps a single OpenMyGoodsAction until onEffect changes, so the card
        // receives the same click object across recompositions.
        state.myGoods?.let { myGoods ->
            MyGoodsCardRedesign(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = LocalAppDimens.current.largeSpacing,
                        end = 0.dp,
                        bottom = 12.dp,
                    ),
                goods = myGoods.previews,
                extraCount = myGoods.extraCount,
                onClick = remember(onEffect) { OpenMyGoodsAction(onEffect) },
                asSection = false,
            )
        }
        OrderInfoRowRedesign(
            modifier = Modifier
                .testTag("AboutOrderRow")
                .then(modifier),
            title = stringResource(R.string.lp_cart_about_order_title),
            footnote = state.aboutOrder.subtitle,
            redesign = RowTrailingRedesign.CHEVRON,
            onClick = onAboutOrderClick,
        )
        // The divider is drawn even when there is no delivery address, and in that case it sits
        // directly above the support cell.
        SectionDividerRedesign()
        state.deliveryAddress?.let { deliveryAddress ->
            OrderInfoRowRedesign(
                modifier = Modifier.testTag("DeliveryAddressRow"),
                title = stringResource(R.string.lp_cart_address_title),
                footnote = deliveryAddress.address,
                redesign = if (deliveryAddress.isEditable) RowTrailingRedesign.CHEVRON else RowTrailingRedesign.LOCK,
                onClick = if (deliveryAddress.isEditable) {
                    // For an editable address, the chevron row's click is an
                    // OpenDeliveryAddressAction built around onEffect.
                    OpenDeliveryAddressAction(onEffect)
                } else {
                    // A non-editable address shows a lock and gets no click handler, so it never
                    // sends OpenDeliveryAddress.
                    null
                },
            )
        }
        SupportCellRedesign(onClick = onSupportClick, asSection = false)
        // The e-mail card appears only when isAddEmailCardVisible is true, while the support cell
        // above is always present.
        if (state.isAddEmailCardVisible) {
            AddEmailCardRedesign(effect = onEffect)
        }
    }
}
