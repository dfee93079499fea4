package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.shadowLayer

internal class OrderStatusScreenRedesignLambda13(
    private val state: OrderStatusRedesignViewState,
    private val onEffect: (OrderStatusEffect) -> Unit,
    private val modifier: Modifier,
    private val onSupportClick: () -> Unit,
    private val onInfoClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The pickup card is drawn only when aboutPickupCard is not null.
        state.aboutPickupCard?.let { aboutPickupCard ->
            AboutPickupCardBlockRedesign(title = aboutPickupCard.title, subtitle = aboutPickupCard.subtitle, onClick = remember(onEffect) {
                OrderStatusScreenRedesignLambda24(onEffect)
            })
        }
        val aboutOrder = state.aboutOrder
        // Both paddings come before shadowLayer and background, so the gaps stay outside the drawn
        // card; the caller's modifier is applied between them.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("AboutOrderCard")
                .padding(bottom = 12.dp)
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .then(modifier)
                .shadowLayer(
                    color = CARD_SHADOW_COLOR,
                    cornerRadius = LocalAppDimens.current.cornerRadius,
                    elevation = 8.dp
                )
                .background(
                    LocalAppColors.current.backgroundPrimary,
                    RoundedCornerShape(LocalAppDimens.current.cornerRadius)
                )
                .heightIn(min = ABOUT_ORDER_CARD_MIN_HEIGHT),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            OrderInfoRowRedesign(
                title = stringResource(id = R.string.lp_cart_about_order_title),
                subtitle = aboutOrder.subtitle,
                trailing = RowTrailingRedesign.NONE,
                onClick = onInfoClick,
                hasCollectButton = true,
                expandable = false,
                expandableContent = if (aboutOrder.previews.isNotEmpty()) {
                    // Expandable content exists only when previews is non-empty; an empty list
                    // passes null instead.
                    OrderStatusScreenRedesignLambda25(aboutOrder)
                } else {
                    null
                }
            )
        }

        SupportCellRedesign(onClick = onSupportClick)
        // The email card is composed only while isAddEmailCardVisible is true.
        if (state.isAddEmailCardVisible) {
            AddEmailCardRedesign(onEffect = onEffect)
        }
    }
}
