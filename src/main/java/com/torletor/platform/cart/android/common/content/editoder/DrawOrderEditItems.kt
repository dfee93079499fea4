package com.torletor.platform.cart.android.common.content.editoder

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.NameSystemProduct
import com.torletor.uikit.components.ProductIconState
import com.torletor.uikit.components.TitleContent
import com.torletor.uikit.components.Texts

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DrawAddress(
    addressDescription: String,
    isEditOrderFieldsEnabled: Boolean,
    isPickup: Boolean,
    isOfflinePurchase: Boolean,
    onClickAction: () -> Unit,
    onLongClickAction: () -> Unit,
    isCanEditAddress: Boolean
) {
    val isEditable = isEditOrderFieldsEnabled && isCanEditAddress && !isOfflinePurchase
    val (iconRes, tint) = if (isPickup) {
        R.drawable.lp_core_uikit_ic_address_pickup_24 to Color.Unspecified
    } else {
        R.drawable.lp_core_uikit_ic_address_book_24 to LocalAppColors.current.mainPrimary
    }
    Cells.Cell(
        modifier = Modifier
            .testTag("Address")
            .combinedClickable(enabled = isEditable, onClick = onClickAction, onLongClick = onLongClickAction),
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Icon(painterResource(iconRes), { tint }),
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = stringResource(if (isPickup) R.string.lp_cart_address_pickup_title else R.string.lp_cart_address_title),
                subtitle = addressDescription
            ),
            bodyEnd = if (isEditable) {
                CellBodyEnd.Icon(painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24), onClick = onClickAction)
            } else {
                CellBodyEnd.Lock
            },
            enabled = isEditable
        )
    )
}

@Composable
fun DrawDeliveryInterval(
    title: String,
    isEditEnabled: Boolean,
    isPickup: Boolean,
    isOfflinePurchase: Boolean,
    subtitle: String?,
    onClickAction: () -> Unit
) {
    val isEditable = isEditEnabled && !isOfflinePurchase
    Cells.Cell(
        modifier = Modifier.testTag("DeliveryTime"),
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Icon(painterResource(R.drawable.lp_core_uikit_ic_watch_fill_24)),
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = subtitle ?: stringResource(
                    if (isPickup) R.string.lp_cart_deliver_interval_pickup_title_1 else R.string.lp_cart_delivery_interval_title
                ),
                subtitle = title
            ),
            bodyEnd = if (isEditable) {
                CellBodyEnd.Icon(painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24), onClick = onClickAction)
            } else {
                CellBodyEnd.Lock
            },
            enabled = isEditable
        )
    )
}

@Composable
fun DrawInAbsenceGoods(
    absenceGoodsDescription: String,
    isEditEnabled: Boolean,
    onClickAction: () -> Unit
) {
    Cells.Cell(
        modifier = Modifier.testTag("NoGoods"),
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Icon(painterResource(R.drawable.lp_core_uikit_ic_replace_24)),
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = stringResource(R.string.lp_cart_when_out_of_stock),
                subtitle = absenceGoodsDescription
            ),
            bodyEnd = if (isEditEnabled) {
                CellBodyEnd.Icon(painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24), onClick = onClickAction)
            } else {
                CellBodyEnd.Lock
            },
            enabled = isEditEnabled
        )
    )
}

@Composable
fun DrawCommentToPicker(
    commentToPicker: String,
    isEditEnabled: Boolean,
    onClickAction: () -> Unit
) {
    val title = stringResource(R.string.lp_cart_cart_comment_title)
    Cells.Cell(
        modifier = Modifier.testTag("CommentPicker"),
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Icon(painterResource(R.drawable.lp_core_uikit_ic_chat_fill_24)),
            bodyCenter = if (commentToPicker.isNotBlank()) {
                CellBodyCenter.Subtitled.TitleWithSubtitle(title = title, subtitle = commentToPicker)
            } else {
                CellBodyCenter.Title(title = title)
            },
            bodyEnd = if (isEditEnabled) {
                CellBodyEnd.Icon(painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24), onClick = onClickAction)
            } else {
                CellBodyEnd.Lock
            },
            enabled = isEditEnabled
        )
    )
}

@Composable
fun DrawBonusesAndPoints(
    modifier: Modifier,
    points: Int,
    receivedStamps: Int
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (points != 0) {
            Texts.BodyMedium(text = stringResource(R.string.lp_cart_points_subtitle, points.toString()))
        }
        if (receivedStamps != 0) {
            Texts.BodyMedium(text = "${stringResource(R.string.lp_cart_summary_coins_title)} $receivedStamps")
        }
    }
}

@Composable
fun DrawMyGoods(
    title: TitleContent,
    productIcons: List<Any>,
    onClick: () -> Unit
) {
    NameSystemProduct(
        modifier = Modifier
            .testTag("MyGoods")
            .padding(start = 16.dp, top = 8.dp, end = 16.dp),
        content = title,
        state = ProductIconState(ProductIconState.Size.Dp40, productIcons.map { it.toString() }),
        onClick = onClick
    )
}
