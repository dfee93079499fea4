/*
 * Composables that draw the rows of an order-editing screen: address, delivery interval,
 * out-of-stock choice, picker comment, goods summary and payment method. Most wrap a Cells.Cell
 * built from CellBodyParameters, with a leading icon, a title or title with subtitle, and a
 * trailing chevron or lock, and they pass taps to lambdas from the caller. Nothing here holds
 * state of its own. The one exception is EditPaymentType, which writes the payment row's on-screen
 * bounds into a MutableState owned by the caller.
 */
package com.torletor.platform.orderstatus.content.editorder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderstatus.content.FindPickupLocationButton
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.NameSystemProduct
import com.torletor.uikit.components.ProductIconState
import com.torletor.uikit.components.TitleContent
import com.torletor.uikit.extensions.toSparseArray

@Composable
fun DrawAddress(
    address: String,
    isEditable: Boolean,
    isPickUpAdded : Boolean,
    onClickItem: () -> Unit,
    onClickLocation: () -> Unit = {},
    press: Boolean
) {
    // A single isPickUpAdded flag picks both the icon and its tint. The pickup icon gets
    // Color.Unspecified, and the address-book icon gets the theme's mainPrimary, read from the
    // composition local.
    val (iconRes, tint) = if (isPickUpAdded) {
        R.drawable.lp_core_uikit_ic_address_pickup_24 to Color.Unspecified
    } else {
        R.drawable.lp_core_uikit_ic_address_book_24 to LocalAppColors.current.mainPrimary
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Cells.Cell(
            modifier = Modifier.testTag("Address"),
            parameters = CellBodyParameters(
                bodyStart = CellBodyStart.Icon(painterResource(iconRes), { tint }),
                bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = stringResource(if (isPickUpAdded) {
                        R.string.lp_cart_address_pickup_title
                    } else {
                        R.string.lp_cart_address_title
                    }),
                    subtitle = address
                ),
                bodyEnd = if (press) {
                    // The trailing element depends on press, not on isEditable. A chevron wired to
                    // onClickItem appears only when press is true. The enabled flag below follows
                    // isEditable on its own, so the two flags can disagree.
                    CellBodyEnd.Icon(
                        painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                        onClick = onClickItem
                    )
                } else {
                    CellBodyEnd.Lock
                },
                enabled = isEditable,
            )
        )
        // The pickup-location button appears only in pickup mode. This is why onClickLocation can
        // default to a no-op for callers that never set isPickUpAdded.
        if (isPickUpAdded) {
            FindPickupLocationButton(
                onClick = onClickLocation,
                modifier = Modifier.padding(start = 56.dp, bottom = 12.dp)
            )
        }
    }
}

/**
 * Only the title depends on isEditable. The row is always enabled and always shows a chevron that
 * calls pressIntervals, whatever isEditable is.
 */
@Composable
fun DrawDeliveryInterval(textDeliveryInterval: String, pressIntervals: () -> Unit, isEditable: Boolean) {
    Cells.Cell(
        modifier = Modifier.testTag("DeliveryTime"),
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Icon(painterResource(R.drawable.lp_core_uikit_ic_watch_fill_24)), bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = stringResource(if (isEditable) {
                    R.string.lp_cart_deliver_interval_pickup_title_1
                } else {
                    R.string.lp_cart_delivery_interval_title
                }),
                subtitle = textDeliveryInterval,
            ), bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24), onClick = pressIntervals
            ), enabled = true
        )
    )
}

/**
 * The row is always enabled with a chevron. The caller's noGoods text appears unchanged as the
 * subtitle under a fixed title.
 */
@Composable
fun DrawInAbsenceGoods(noGoods: String, onCLickNoGoods: () -> Unit) {
    Cells.Cell(
        modifier = Modifier.testTag("NoGoods"),
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Icon(painterResource(R.drawable.lp_core_uikit_ic_replace_24)),
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = stringResource(R.string.lp_cart_when_out_of_stock),
                subtitle = noGoods
            ),
            bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = onCLickNoGoods
            ),
            enabled = true
        )
    )
}

@Composable
fun DrawCommentToPicker(commentToPicker: String, dealWithComment: () -> Unit) {
    Cells.Cell(
        modifier = Modifier.testTag("CommentPicker"),
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Icon(painterResource(id = R.drawable.lp_core_uikit_ic_chat_fill_24)), bodyCenter = if (commentToPicker.isNotBlank()) {
                // A comment that is empty or only whitespace falls to the title-only body below.
                // This avoids a blank subtitle line, so "  " shows just the title.
                CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = stringResource(R.string.lp_cart_cart_comment_title),
                    subtitle = commentToPicker
                )
            } else {
                CellBodyCenter.Title(title = stringResource(R.string.lp_cart_cart_comment_title))
            }, bodyEnd = CellBodyEnd.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24), onClick = dealWithComment
            ), enabled = true
        )
    )
}

/**
 * The caller supplies the title content, the goods names and the tap handler. This row only adds a
 * test tag and padding of 16.dp on the sides and 8.dp on top.
 */
@Composable
fun DrawMyGoods(titleWithSubtitle: TitleContent.TitleWithSubtitle, nameGoods: List<String>, pressMyGoods: () -> Unit) {
    NameSystemProduct(
        modifier = Modifier
            .testTag("MyGoods")
            .padding(start = 16.dp, top = 8.dp, end = 16.dp),
        content = titleWithSubtitle, state = ProductIconState(ProductIconState.Size.Dp40, nameGoods), onClick = pressMyGoods
    )
}

@Composable
fun EditPaymentType(
    editPaymentData: EditOrderBody.EditPaymentData,
    isEditable: Boolean,
    paymentsComposeState: MutableState<OnboardEditingPaymentsComposeState?>,
    onChooseNewPurchase: () -> Unit
) {
    // The same mediumSpacing value serves both axes, so the corner radius is circular. For
    // example, 16.dp at density 2 gives 32px for x and 32px for y.
    val rulerOffset = DpOffset(
        x = LocalAppDimens.current.mediumSpacing,
        y = LocalAppDimens.current.mediumSpacing
    )
    // Density is read here, during composition, and converted once. The onGloballyPositioned
    // lambda then reuses the pixel radius, because it cannot read composition locals.
    val cornerRadius = with(LocalDensity.current) { CornerRadius(rulerOffset.x.toPx(), rulerOffset.y.toPx()) }
    // After each layout that moves or resizes the cell, a new state object replaces the old one.
    // It holds the cell's bounds in root coordinates, clipped by its ancestors, so composables
    // reading paymentsComposeState recompose with the current rectangle.
    Cells.Cell(modifier = Modifier.onGloballyPositioned { coordinates ->
        paymentsComposeState.value = OnboardEditingPaymentsComposeState(
            rectangles = coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true).toSparseArray(),
            cornerRadius = cornerRadius
        )
    }, parameters = CellBodyParameters(
        bodyStart = CellBodyStart.Icon(painterResource(editPaymentData.iconPayment), { Color.Unspecified }), bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
            title = stringResource(R.string.lp_cart_payment_method_title), subtitle = editPaymentData.maskedPan
        ), bodyEnd = if (isEditable) {
            // Unlike DrawAddress, editability here controls both the chevron and enabled. An
            // editable row offers onChooseNewPurchase, and a read-only one shows the lock.
            CellBodyEnd.Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                onClick = onChooseNewPurchase
            )
        } else {
            CellBodyEnd.Lock
        }, enabled = isEditable
    ))
}
