/*
 * Stacks the order status cards in a full-width column, top to bottom. Optional sections appear
 * only when their state value is non-null or flagged visible, while the about-order row, divider
 * and support cell always show. Taps either emit effects through onEffect or call the chevron and
 * support callbacks.
 */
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

import com.icemobile.lenta.prod.R
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.redesign.viewstate.OrderStatusRedesignViewState
import com.torletor.uikit.LocalAppDimens

@Composable
internal fun OrderStatusCardsColumn(
    state: OrderStatusRedesignViewState,
    onEffect: (OrderStatusEffect) -> Unit,
    modifier: Modifier,
    onChevronClick: () -> Unit,
    onSupportClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Shown only when the state carries pickup card data; tapping emits the show-about-pickup
        // effect.
        state.aboutPickupCard?.let { aboutPickupCard ->
            AboutPickupCardBlockRedesign(
                title = aboutPickupCard.title,
                subtitle = aboutPickupCard.subtitle,
                onClick = { onEffect(OrderStatusEffect.AboutPickup.Show) },
                isClickable = true,
            )
        }
        // Shown only when goods data exists; the bottom padding separates it from the about-order
        // row.
        state.myGoods?.let { myGoods ->
            MyGoodsCardRedesign(
                modifier = Modifier.padding(bottom = LocalAppDimens.current.paddingDimensions.twelveDpSpacing),
                goods = myGoods.previews,
                extraCount = myGoods.extraCount,
                onClick = { onEffect(OrderStatusEffect.Navigation.OpenMyGoods) },
                asSection = false,
            )
        }
        // The caller's modifier is applied only to this row, chained after the test tag; the
        // column itself uses a fresh modifier.
        OrderInfoRowRedesign(
            modifier = Modifier
                .testTag("AboutOrderRow")
                .then(modifier),
            title = stringResource(R.string.lp_cart_about_order_title),
            footnote = state.aboutOrder.subtitle,
            redesign = RowTrailingRedesign.CHEVRON,
            onClick = onChevronClick,
        )
        SectionDividerRedesign()
        // This row is read-only: the lock icon and null click handler leave it inert, and the
        // unlimited line count lets a long address wrap fully.
        state.pickupAddress?.let { pickupAddress ->
            OrderInfoRowRedesign(
                modifier = Modifier.testTag("PickupAddressRow"),
                title = stringResource(R.string.lp_cart_address_pickup_title),
                footnote = pickupAddress,
                redesign = RowTrailingRedesign.LOCK,
                onClick = null,
                maxLines = Int.MAX_VALUE,
            )
        }
        SupportCellRedesign(onClick = onSupportClick, asSection = false)
        // The email card gets the raw effect handler, so it emits its own effects.
        if (state.isAddEmailCardVisible) {
            AddEmailCardRedesign(
                effect = onEffect,
            )
        }
    }
}
