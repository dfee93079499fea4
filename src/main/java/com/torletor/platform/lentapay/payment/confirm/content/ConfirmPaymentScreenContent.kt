/*
 * Renders the payment confirmation bottom sheet and turns user taps into ConfirmPaymentEffect
 * values. The view-model overload collects the view state from stateFlow and wraps
 * interactor.store.effect in a callback. It then hands both to the stateless overload, which draws
 * the sheet only from the given state and callback. The cancel dialog is drawn from state, so
 * every open or close goes through an effect and comes back as a new state.
 */
package com.torletor.platform.lentapay.payment.confirm.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentViewModel
import com.torletor.platform.lentapay.payment.confirm.ConfirmPaymentViewState
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme

@Composable
internal fun ConfirmPaymentScreenContent(
    model: ConfirmPaymentViewModel,
) = with(model) {
    // Each emission of stateFlow triggers recomposition with the new state.
    val state by stateFlow.collectAsState()
    // remember has no keys, so this lambda is built once and the same instance is passed on every
    // recomposition.
    val onEffect = remember {
        { effect: ConfirmPaymentEffect -> interactor.store.effect(effect) }
    }
    ConfirmPaymentScreenContent(state, onEffect)
}

/**
 * Takes only plain state and a callback, so it can be composed without a view model.
 */
@Suppress("FUNCTION_NAME")
@Composable
fun ConfirmPaymentScreenContent(
    state: ConfirmPaymentViewState,
    onEffect: (ConfirmPaymentEffect) -> Unit,
) {

    UIKitTheme(false) {

        // Only the top corners are rounded, which suits a sheet anchored to the bottom edge, and
        // clipping makes the surface background follow this shape.
        val shape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
        )
        Surface(
            modifier = Modifier.clip(shape),
            color = LocalAppColors.current.backgroundPrimary
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
                // SrcIn keeps the drawable's shape but paints it entirely in the mainDisable
                // color.
                Image(
                    painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                    contentDescription = "",
                    colorFilter = BlendModeColorFilter(LocalAppColors.current.mainDisable, BlendMode.SrcIn),
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Box(contentAlignment = Alignment.TopStart) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        // The close button sends Cancel.Start directly and skips the confirmation
                        // dialog that the cancel button asks for.
                        CloseButton(onCloseClicked = { onEffect(ConfirmPaymentEffect.Cancel.Start) })
                        // The text, primary button and cancel button all come from
                        // state.bottomSheet.
                        CommonContent(content = state.bottomSheet.commonContent)
                        PrimaryButton(
                            button = state.bottomSheet.costButton,
                            onPrimaryButtonClicked = { onEffect(ConfirmPaymentEffect.Confirm.Start) }
                        )
                        CancelButton(
                            button = state.bottomSheet.cancelButton,
                            onCancelButtonClicked = { onEffect(ConfirmPaymentEffect.Cancel.ShowDialog) }
                        )
                    }
                    // The dialog stays only while the state flag is set. Closing it goes through
                    // Cancel.CloseDialog, so the flag must be cleared in state for it to disappear.
                    if (state.isCancelAlertShown) {
                        CancelAlertDialog(
                            onConfirm = { onEffect(ConfirmPaymentEffect.Cancel.Start) },
                            onDismiss = { onEffect(ConfirmPaymentEffect.Cancel.CloseDialog) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * onDismiss serves both the "no" button and any outside dismissal request, so both lead to the
 * same effect, while only "yes" calls onConfirm.
 */
@Composable
fun CancelAlertDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = stringResource(id = R.string.alert_yes))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = stringResource(id = R.string.alert_no))
            }
        },
        text = { Text(text = stringResource(id = R.string.alert_cancel_payment)) }
    )
}
