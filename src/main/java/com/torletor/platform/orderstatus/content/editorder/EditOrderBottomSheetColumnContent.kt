/*
 * Lays out the edit-order bottom sheet body as one top-aligned column. It shows a goods summary,
 * an address row, a delivery-interval row, optional absence-goods and picker-comment rows and an
 * optional payment-type row, with medium spacers at the start and end. Each row takes its text and
 * flags from EditOrderBody and passes its clicks to the matching lambda in
 * EditOrderBottomSheetCallbacks. The column's measured size is written into the caller's
 * columnSize state, so code outside the column can react to its height.
 */
package com.torletor.platform.orderstatus.content.editorder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.TitleContent

@Composable
internal fun EditOrderBottomSheetColumnContent(
    columnSize: MutableState<IntSize>,
    body: EditOrderBody,
    callbacks: EditOrderBottomSheetCallbacks,
    editingPaymentTypeVisibility: MutableState<OnboardEditingPaymentsComposeState?>
) {
    // onSizeChanged runs after layout, not during composition, so columnSize keeps its old value
    // until the column has been measured and then updates again whenever rows appear or disappear.
    Column(
        modifier = Modifier.onSizeChanged { columnSize.value = it },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is a fixed string resource; body.orderInfo supplies the subtitle.
        DrawMyGoods(
            titleWithSubtitle = TitleContent.TitleWithSubtitle(
                stringResource(R.string.lp_cart_edit_order_goods_title),
                body.orderInfo
            ),
            nameGoods = body.productIcons,
            pressMyGoods = callbacks.onMyGoodsClick
        )

        Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))

        // isAddressEditable feeds both isEditable and press, so the row's editable state and its
        // pressable state never differ.
        DrawAddress(
            address = body.addressDescription,
            isEditable = body.isAddressEditable,
            isPickUpAdded = body.isPickup,
            onClickItem = callbacks.onAddressClick,
            onClickLocation = callbacks.onFindPickupLocationClick,
            press = body.isAddressEditable
        )

        // The interval row's isEditable flag is driven by body.isPickup, not by a dedicated
        // editability field.
        DrawDeliveryInterval(
            textDeliveryInterval = body.deliveryIntervalValue,
            pressIntervals = callbacks.onDeliveryIntervalClick,
            isEditable = body.isPickup,
        )

        // When the flag is false the row is left out of composition entirely, not just hidden, so
        // the column gets shorter and columnSize changes.
        if (body.isAbsenceGoodsVisible) {
            DrawInAbsenceGoods(
                noGoods = body.absenceGoodsDescription,
                onCLickNoGoods = callbacks.onInAbsenceGoodsClick
            )
        }

        if (body.isCommentToPickerVisible) {
            DrawCommentToPicker(
                commentToPicker = body.commentToPicker,
                dealWithComment = callbacks.onCommentToPickerClick
            )
        }

        val paymentData = body.editPaymentData
        // The payment row is shown only when isVisibleEditPaymentType is set. It is editable
        // when isEnabledEditPaymentType is set, and editingPaymentTypeVisibility is passed through as
        // the same MutableState instance.
        if (paymentData.isVisibleEditPaymentType) {
            EditPaymentType(
                editPaymentData = paymentData,
                isEditable = paymentData.isEnabledEditPaymentType,
                paymentsComposeState = editingPaymentTypeVisibility,
                onChooseNewPurchase = callbacks.onEditPaymentClick,
            )
        }

        Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
    }
}
