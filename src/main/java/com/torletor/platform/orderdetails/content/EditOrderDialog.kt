package com.torletor.platform.orderdetails.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.android.common.content.editoder.StartOrderEditingAlert
import com.torletor.platform.orderdetails.ChangeDeliveryTypeLambda
import com.torletor.platform.orderdetails.HideEditOrderDialogLambda
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

@Composable
internal fun EditOrderDialog(
    state: OrderDetailsViewState.EditOrderDialogViewState,
    onEffect: (OrderDetailsEffect) -> Unit
) {
    val prompt = stringResource(R.string.lp_cart_start_order_editing_prompt)
    StartOrderEditingAlert(
        title = stringResource(R.string.lp_cart_start_order_editing_question),
        description = if (state.isDescriptionVisible) prompt else null,
        confirmText = stringResource(R.string.lp_core_cart_android_yes),
        dismissText = stringResource(R.string.lp_core_cart_android_no),
        onConfirm = remember(onEffect) { ChangeDeliveryTypeLambda(onEffect) },
        onDismiss = remember(onEffect) { HideEditOrderDialogLambda(onEffect) }
    )
}
