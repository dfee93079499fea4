/*
 * Shows the cart-finish screen's confirmation dialogs as Material AlertDialogs and turns each
 * button press or dismissal into CartFinishEffect values sent through one onEffect callback.
 * CartFinishDialogs picks the dialog from a nullable type, and the four dialog composables only
 * lay out content and forward their two callbacks. None of these composables holds state, so a
 * dialog stays on screen until the caller passes a different type or null. Each confirm handler
 * sends more than one effect, and the order of those effects differs between dialogs.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.analytics.CancelEditingPopupAnswer
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.EditOrderRequestsFlow
import com.torletor.uikit.LocalAppShapes

/**
 * Maps the current dialog type to one dialog and builds its two lambdas, so the dialog composables
 * never see CartFinishEffect themselves.
 */
@Composable
fun CartFinishDialogs(
    type: CartFinishState.DialogType?,
    onEffect: (CartFinishEffect) -> Unit
) {
    when (type) {
        // Confirming sends OrderUpdateItemsStart with isIgnorePromoCode = false first and
        // CloseDialog second, so the update request is emitted before the close. Dismissing emits
        // only CloseDialog.
        CartFinishState.DialogType.FINISH_EDITING -> {
            FinishOrderEditingAlertDialog(
                onDismiss = { onEffect(CartFinishEffect.EditOrder.FinishEditing.CloseDialog) },
                onConfirm = {
                    onEffect(CartFinishEffect.EditOrder.Requests.OrderUpdateItemsStart(isIgnorePromoCode = false))
                    onEffect(CartFinishEffect.EditOrder.FinishEditing.CloseDialog)
                }
            )
        }
        // Both paths close with an answer from the analytics CancelEditingPopupAnswer type.
        // Dismissing records NOT_CANCEL. Confirming first starts CartItemClearAdd with the
        // CANCEL_EDITING flow and finishOrderEdit = false, then closes with CANCEL_SUCCESS.
        CartFinishState.DialogType.CANCEL_EDITING -> {
            CancelOrderEditingAlertDialog(
                onDismiss = {
                    onEffect(
                        CartFinishEffect.EditOrder.CancelEditing.CloseDialog(
                            answer = CancelEditingPopupAnswer.NOT_CANCEL
                        )
                    )
                },
                onConfirm = {
                    onEffect(
                        CartFinishEffect.EditOrder.Requests.CartItemClearAdd.Start(
                            requestsFlow = EditOrderRequestsFlow.CANCEL_EDITING,
                            finishOrderEdit = false
                        )
                    )
                    onEffect(
                        CartFinishEffect.EditOrder.CancelEditing.CloseDialog(
                            answer = CancelEditingPopupAnswer.CANCEL_SUCCESS
                        )
                    )
                }
            )
        }
        CartFinishState.DialogType.FINISH_EDITING_WITHOUT_PROMO -> {
            // Uses the same answer mapping as the cancel dialog, but confirming starts the order
            // update with isIgnorePromoCode = true.
            FinishOrderEditingWithoutPromoDialog(
                onDismiss = {
                    onEffect(
                        CartFinishEffect.EditOrder.FinishEditingWithoutPromo.CloseDialog(
                            CartFinishEffect.EditOrder.FinishEditingWithoutPromo.CloseDialog.AnswerType.NOT_CANCEL
                        )
                    )
                },
                onConfirm = {
                    onEffect(
                        CartFinishEffect.EditOrder.Requests.OrderUpdateItemsStart(
                            isIgnorePromoCode = true
                        )
                    )
                    onEffect(
                        CartFinishEffect.EditOrder.FinishEditingWithoutPromo.CloseDialog(
                            CartFinishEffect.EditOrder.FinishEditingWithoutPromo.CloseDialog.AnswerType.CANCEL_SUCCESS
                        )
                    )
                }
            )
        }
        // Here the order is the reverse of the editing dialogs: CloseDialog goes out before Load.
        // Both buttons close the dialog, and only confirm triggers Load.
        CartFinishState.DialogType.CART_CLEAR -> {
            ClearCartDialog(
                onDismiss = { onEffect(CartFinishEffect.Cart.Clear.CloseDialog) },
                onConfirm = {
                    onEffect(CartFinishEffect.Cart.Clear.CloseDialog)
                    onEffect(CartFinishEffect.Cart.Clear.Load)
                }
            )
        }
        // No dialog type means nothing is composed, which is how a closed dialog disappears.
        null -> Unit
    }
}


/**
 * onDismiss serves as both onDismissRequest (back press or tap outside) and the dismiss button, so
 * the caller gets the same NOT_CANCEL answer for either.
 */
@Composable
fun FinishOrderEditingWithoutPromoDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // testTagsAsResourceId exposes the "AlertDialogBody" tag as a resource id for UI automation.
    // Every dialog in this file uses that same tag, so tests must tell the dialogs apart by their
    // content.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            onboardTitleWithoutPromo()
        },
        text = {
            onboardDescriptionWithoutPromo()
        },
        confirmButton = {
            TextButton(
                onClick = onConfirm,
                content = { finishAcceptButtonLabel() }
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = { onboardCancelButtonLabel() }
            )
        },
        shape = LocalAppShapes.current.dialogShape,
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .testTag("AlertDialogBody")
    )
}

/**
 * Same layout as the other editing dialogs. Its confirm lambda comes from the CANCEL_EDITING
 * branch, which starts CartItemClearAdd rather than an order update.
 */
@Composable
fun CancelOrderEditingAlertDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            CancelEditDialogTitle()
        },
        text = {
            CancelEditDialogText()
        },
        confirmButton = {
            TextButton(
                onClick = onConfirm,
                content = { acceptButtonYesLabel() }
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = { DismissButtonLabel() }
            )
        },
        shape = LocalAppShapes.current.dialogShape,
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .testTag("AlertDialogBody")
    )
}

/**
 * Confirm and dismiss labels are the yes/no variants used only by this dialog. Confirming leads to
 * the promo-respecting order update, with isIgnorePromoCode = false.
 */
@Composable
fun FinishOrderEditingAlertDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            finishOrderQuestionTitle()
        },
        text = {
            finishOrderPromptDescription()
        },
        confirmButton = {
            TextButton(
                onClick = onConfirm,
                content = { acceptButtonYesLabelAlt() }
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                content = { dismissButtonNoLabel() }
            )
        },
        shape = LocalAppShapes.current.dialogShape,
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .testTag("AlertDialogBody")
    )
}

/**
 * Unlike the other dialogs, this one has no title and builds its text inline from a string
 * resource. It also tags the description and each button ("Description", "AcceptButton",
 * "DismissButton"), so tests can target them inside the shared "AlertDialogBody".
 */
@Composable
fun ClearCartDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        text = {
            Text(
                text = stringResource(id = R.string.lp_cart_clear_cart_dialog_text),
                modifier = Modifier.testTag("Description")
            )
        },
        confirmButton = {
            TextButton(
                onClick = onConfirm,
                modifier = Modifier.testTag("AcceptButton"),
                content = { yesButtonLabel() }
            )
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.testTag("DismissButton"),
                content = { noButtonLabel() }
            )
        },
        shape = LocalAppShapes.current.dialogShape,
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .testTag("AlertDialogBody")
    )
}
