/*
 * Lays out the edit-order sheet as a top-aligned column built from an EditOrderBody, and wires
 * each row's click to the matching EditOrderBottomSheetCallbacks entry. Every size change of the
 * column is written into the caller's state, so the caller can read the sheet's measured size. The
 * goods, address and delivery interval rows are always drawn. The absence goods, comment to picker
 * and payment rows depend on body flags. The payment onboarding state belongs to the caller and is
 * handed to EditPaymentType unchanged.
 */
package com.torletor.platform.orderhistory.common.content.edit.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.common.content.editoder.DrawAddress
import com.torletor.platform.cart.android.common.content.editoder.DrawCommentToPicker
import com.torletor.platform.cart.android.common.content.editoder.DrawDeliveryInterval
import com.torletor.platform.cart.android.common.content.editoder.DrawInAbsenceGoods
import com.torletor.platform.cart.android.common.content.editoder.DrawMyGoods
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.TitleContent

@Composable
internal fun EditOrderBottomSheetItems(
    state: MutableState<IntSize>,
    body: EditOrderBody,
    callbacks: EditOrderBottomSheetCallbacks,
    paymentOnboardingState: MutableState<OnboardEditingPaymentsComposeState?>
) {
    // Remembered per state object, so onSizeChanged gets the same lambda across recompositions. A
    // new state instance creates a new callback that writes into it.
    val onSizeChangedCallback = remember(key1 = state) {
        { size: IntSize -> state.value = size }
    }

    Column(
        modifier = Modifier.onSizeChanged(onSizeChangedCallback),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DrawMyGoods(
            TitleContent.TitleWithSubtitle(
                stringResource(id = R.string.lp_cart_edit_order_goods_title),
                body.orderInfo
            ),
            body.productIcons,
            callbacks.onMyGoodsClick,
        )
        Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
        // Both editability arguments come from isAddressEditable. Offline purchase is fixed to
        // false, and long clicks do nothing.
        DrawAddress(
            addressDescription = body.addressDescription,
            isEditOrderFieldsEnabled = body.isAddressEditable,
            isPickup = body.isPickup,
            isOfflinePurchase = false,
            onClickAction = callbacks.onAddressClick,
            onLongClickAction = {},
            isCanEditAddress = body.isAddressEditable
        )
        // Here the interval row is always editable and has no subtitle.
        DrawDeliveryInterval(
            title = body.deliveryIntervalValue,
            isEditEnabled = true,
            isPickup = body.isPickup,
            isOfflinePurchase = false,
            subtitle = null,
            onClickAction = callbacks.onDeliveryIntervalClick,
        )
        if (body.isAbsenceGoodsVisible) {
            DrawInAbsenceGoods(
                absenceGoodsDescription = body.absenceGoodsDescription,
                isEditEnabled = true,
                onClickAction = callbacks.onInAbsenceGoodsClick
            )
        }
        if (body.isCommentToPickerVisible) {
            DrawCommentToPicker(
                commentToPicker = body.commentToPicker,
                isEditEnabled = true,
                onClickAction = callbacks.onCommentToPickerClick
            )
        }
        // Visibility and enablement both come from editPaymentData. The click wrapper is
        // remembered per callbacks instance and looks up onEditPaymentClick only when a click
        // happens.
        if (body.editPaymentData.isVisibleEditPaymentType) {
            EditPaymentType(
                editPaymentData = body.editPaymentData,
                isEnabledEditPaymentType = body.editPaymentData.isEnabledEditPaymentType,
                paymentOnboardingState = paymentOnboardingState,
                onEditPaymentClick = remember(callbacks) { { callbacks.onEditPaymentClick() } },
            )
        }

        // Adds bottom spacing after the last visible row, using the same medium spacing that
        // follows the goods row.
        Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
    }
}
