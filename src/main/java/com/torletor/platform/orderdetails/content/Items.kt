/*
 * Builds the order-details screen body with Jetpack Compose: a lazy list whose content comes from
 * ItemsListContent, a hide-order confirmation dialog, and composable blocks for tips, payment
 * method, order summary and the bottom action buttons. The blocks get their data from
 * OrderDetailsViewState.Content.Items and send user actions outward through OrderDetailsEffect
 * lambdas. The screen holds no state of its own: scroll position arrives as a LazyListState, and
 * the dialog's visibility comes from the view state. Click handlers are wrapped in remember keyed
 * on their inputs, so one action object is reused across recompositions until a key changes.
 */
package com.torletor.platform.orderdetails.content

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.common.content.HideOrderDialog
import com.torletor.platform.cart.android.common.content.button.CreateContentByOfflinePurchases
import com.torletor.platform.cart.android.common.content.button.CreateContentByOrderStateCode
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.support.ui.SupportViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.CircleIcon
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.ProductIcon
import com.torletor.uikit.components.ProductIconState
import com.torletor.uikit.components.OverlappingRowItem
import com.torletor.uikit.components.Texts

/**
 * Uses two effect channels. Direct actions, including the hide-order dialog buttons, go to
 * onEffect. Pickup effects raised inside the list are first turned into navigation effects and
 * then sent to onListEffect.
 */
@Composable
internal fun Items(
    items: OrderDetailsViewState.Content.Items,
    onEffect: (OrderDetailsEffect) -> Unit,
    listState: LazyListState,
    state: OrderDetailsViewState,
    onListEffect: (OrderDetailsEffect) -> Unit
) {
    // LazyColumn content runs in a non-composable LazyListScope, so LocalContext has to be read
    // here and passed to the QR code block.
    val context: Context = LocalContext.current
    // The trailing lambda passed to ItemsListContent turns
    // OrderDetailsPickupEffect.FindPickupLocation into Navigation.OpenFindPickupLocation.
    // FindPickupLocation is the only case it handles.
    LazyColumn(
        state = listState,
        content = ItemsListContent(state, items, context, onEffect) { pickupEffect ->
            when (pickupEffect) {
                OrderDetailsPickupEffect.FindPickupLocation -> onListEffect(OrderDetailsEffect.Navigation.OpenFindPickupLocation)
            }
        }
    )

    // The dialog is part of the composition only while hideOrderDialogViewState.isShow is true.
    // Setting the flag to false removes it on the next recomposition. Dismiss builds an
    // OrderHideAction and confirm builds a HideOrderAction, both from the same onEffect.
    if (items.bottomButtonsViewState.hideOrderDialogViewState.isShow) {
        HideOrderDialog(
            message = stringResource(R.string.lp_cart_orders_management_hide_order_alert_title),
            confirmText = stringResource(R.string.lp_core_cart_android_yes),
            dismissText = stringResource(R.string.lp_core_cart_android_no),
            onDismiss = remember(onEffect) { OrderHideAction(onEffect) },
            onConfirm = remember(onEffect) { HideOrderAction(onEffect) }
        )
    }
}

/**
 * Draws at most one leading spacer, and only when at least one tip row is shown. For example, with
 * both flags true the output is one spacer, then the picker row, then the courier row. With both
 * flags false nothing is drawn.
 */
@Composable
fun DrawTipsBlock(
    items: OrderDetailsViewState.Content.Items,
    onEffect: (OrderDetailsEffect) -> Unit
) {
    val isTipsToPickerShown = items.isTipsToPickerShown
    val isTipsToCourierShown = items.isTipsToCourierShown

    if (isTipsToPickerShown || isTipsToCourierShown) {
        Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
    }

    if (items.isTipsToPickerShown) {
        DrawTipsToPicker(onEffect)
    }
    if (isTipsToCourierShown) {
        DrawTipsToCourier(onEffect)
    }
}

/**
 * The title and icon are fixed resources. The subtitle's string id is read from
 * PlatformPaletteContainer on each composition. The "PickerTips" tag lets UI tests find this row.
 */
@Composable
fun DrawTipsToPicker(onEffect: (OrderDetailsEffect) -> Unit) {
    TipsItem(
        modifier = Modifier.testTag("PickerTips"),
        title = stringResource(id = R.string.lp_cart_tips_to_picker),
        subtitle = stringResource(
            id = PlatformPaletteContainer.get().strings.tipsToPickerSubtitle
        ),
        image = painterResource(id = R.drawable.lp_core_uikit_picker),
        onClick = remember(onEffect) { TipsToPickerAction(onEffect) }
    )
}

/**
 * Built the same way as the picker row, with courier resources, the palette's courier subtitle and
 * the "CourierTips" test tag.
 */
@Composable
fun DrawTipsToCourier(onEffect: (OrderDetailsEffect) -> Unit) {
    TipsItem(
        modifier = Modifier.testTag("CourierTips"),
        title = stringResource(id = R.string.lp_cart_tips_to_courier),
        subtitle = stringResource(id = PlatformPaletteContainer.get().strings.tipsToCourierSubtitle),
        image = painterResource(id = R.drawable.lp_core_uikit_courier),
        onClick = remember(onEffect) { TipsToCourierAction(onEffect) }
    )
}

/**
 * Fills the width minus 16dp of horizontal padding and shows the given text at 20sp. The
 * "NonClickAreaText" tag lets tests find it.
 */
@Composable
fun DrawNonClickArea(
    text: String
) {
    NonClickArea(
        modifier = Modifier
            .testTag("NonClickAreaText")
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        text = text,
        fontSize = 20.sp
    )
}

/**
 * The icon resource id and the subtitle come from paymentMethodData. canEditPayments controls two
 * things: the cell's enabled flag and whether the end slot shows a clickable chevron or a lock.
 */
@Composable
fun DrawPaymentMethod(
    items: OrderDetailsViewState.Content.Items,
    onClick: () -> Unit
) {
    Cells.Cell(
        modifier = Modifier.testTag("Payment"),
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Image(
                painter = painterResource(id = items.paymentMethodData.icon),
                modifier = Modifier.size(24.dp)
            ),
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = stringResource(R.string.lp_cart_payment_method_title),
                subtitle = items.paymentMethodData.subtitle
            ),
            bodyEnd = if (items.canEditPayments) {
                // The chevron is the only place in this cell that receives onClick. When editing
                // is off, a lock replaces it and the cell is disabled.
                CellBodyEnd.Icon(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                    onClick = onClick
                )
            } else {
                // In this branch onClick is not used anywhere, so the cell has no tap action.
                CellBodyEnd.Lock
            },
            enabled = items.canEditPayments
        ),
        testTag = "Payment"
    )
}

/**
 * A fixed 12dp vertical gap, independent of the app's dimension tokens.
 */
@Composable
fun DrawSpacer() {
    Spacer(modifier = Modifier.height(12.dp))
}

/**
 * Both branches receive the same bottom-sheet data, built by createOrderManagementBottomSheetData
 * from items.bottomButtonsViewState and onEffect. Only the order-state branch also gets
 * orderStateCode and orderId. The whole column is offset 40dp from the content above it.
 */
@Composable
fun DrawIconButtons(
    items: OrderDetailsViewState.Content.Items,
    state: SupportViewState,
    isOfflinePurchases: Boolean,
    onEffect: (OrderDetailsEffect) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (isOfflinePurchases) {
            CreateContentByOfflinePurchases(
                bottomButtonsViewState = createOrderManagementBottomSheetData(
                    items.bottomButtonsViewState,
                    onEffect
                ),
                supportViewState = state
            )
        } else {
            CreateContentByOrderStateCode(
                orderStateCode = items.orderStateCode,
                bottomButtonsViewState = createOrderManagementBottomSheetData(
                    items.bottomButtonsViewState,
                    onEffect
                ),
                supportViewState = state,
                orderId = items.orderId
            )
        }
    }
}

/**
 * Clicks are handled by a SummaryClickAction remembered on both state and onEffect. A new view
 * state therefore produces a new action, so the action is not left holding an old state.
 */
@Composable
fun Summary(
    items: OrderDetailsViewState.Content.Items,
    state: OrderDetailsViewState,
    onEffect: (OrderDetailsEffect) -> Unit
) {
    // Nothing to show until the order total is known
    if (items.summaryPaySum == null) return

    // Layout from left to right: the headline, a flexible gap, the overlapping product icons
    // followed by the pay sum, then a chevron icon.
    Row(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .padding(horizontal = 16.dp)
            .clickable(onClick = remember(state, onEffect) { SummaryClickAction(state, onEffect) }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.Headline(text = stringResource(R.string.lp_cart_summary_summary_title))
        // Weight 1f takes up all leftover width, which pushes the icons, the sum and the chevron
        // against the end padding.
        Spacer(modifier = Modifier.weight(1f))
        OverlappingRowItem(
            ProductIconState.Size.Dp40,
            Modifier.padding(horizontal = 8.dp),
            false
        ) {
            // Draws one bordered 40dp icon per URL in productsIconState. If the list is empty, the
            // row shows only the sum text.
            items.productsIconState.forEach { imageUrl ->
                ProductIcon(
                    bordered = true,
                    url = imageUrl,
                    size = ProductIconState.Size.Dp40
                )
            }
            // Invokes the SummaryPaySumText built from items inside the same overlapping row, so
            // the sum is laid out after the product icons.
            with(SummaryPaySumText(items)) { invoke() }
        }
        CircleIcon(
            modifier = Modifier.testTag("SummaryIcon"),
            id = R.drawable.lp_core_uikit_ic_chevron_right_bg_24
        )
    }
}

/**
 * A tap on the whole padded cell and a tap on the end image both call the same onClick. Horizontal
 * padding comes from LocalAppDimens.largeSpacing, vertical padding is a fixed 12dp, and the start
 * slot is left empty.
 */
@Composable
fun TipsItem(
    modifier: Modifier,
    title: String,
    subtitle: String,
    image: Painter,
    onClick: () -> Unit
) {
    CellButtons.CellButton(
        modifier = modifier
            .padding(vertical = 12.dp, horizontal = LocalAppDimens.current.largeSpacing)
            .clickable { onClick() },
        parameters = CellButtonBodyParameters(
            bodyEnd = BodyEnd.Image(
                painter = image,
                exactSize = 24.dp,
                onClick = onClick
            ),
            bodyCenter = BodyCenter.TitleWithSubtitle(
                title = title,
                subtitle = subtitle
            ),
            bodyStart = BodyStart.Empty,
            true,
            true
        )
    )
}
