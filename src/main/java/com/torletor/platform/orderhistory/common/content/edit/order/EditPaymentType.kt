package com.torletor.platform.orderhistory.common.content.edit.order

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.extensions.toSparseArray

@Composable
internal fun EditPaymentType(
    editPaymentData: EditOrderBody.EditPaymentData,
    isEnabledEditPaymentType: Boolean,
    paymentOnboardingState: MutableState<OnboardEditingPaymentsComposeState?>,
    onEditPaymentClick: () -> Unit
) {
    Cells.Cell(
        modifier = Modifier
            .testTag("Payment")
            .onGloballyPositioned { coordinates ->
                paymentOnboardingState.value = OnboardEditingPaymentsComposeState(
                    rectangles = coordinates.boundsInRoot().toSparseArray(),
                    cornerRadius = CornerRadius.Zero
                )
            },
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Icon(painterResource(editPaymentData.iconPayment), { Color.Unspecified }),
            bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = stringResource(R.string.lp_cart_payment_method_title),
                subtitle = editPaymentData.maskedPan
            ),
            bodyEnd = if (isEnabledEditPaymentType) {
                CellBodyEnd.Icon(painterResource(R.drawable.lp_core_uikit_ic_chevron_right_24), onClick = onEditPaymentClick)
            } else {
                CellBodyEnd.Lock
            },
            enabled = isEnabledEditPaymentType
        )
    )
}
