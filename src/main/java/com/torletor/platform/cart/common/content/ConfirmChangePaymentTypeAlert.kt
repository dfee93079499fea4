/*
 * Shows a Material alert that asks the user to confirm a change of payment type, with its title,
 * description and both button labels read from string resources. The dialog holds no state and
 * never hides itself: the confirm button calls onConfirm, while the cancel button and any dismiss
 * request such as back or a tap outside both call onDismiss, so the caller decides when to stop
 * composing it.
 */
package com.torletor.platform.cart.common.content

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
import com.torletor.uikit.LocalAppShapes

@Composable
fun ConfirmChangePaymentTypeAlert(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    val modifier = Modifier
        .semantics(mergeDescendants = false) {
            // Exposes the test tag below as a resource id, so UI automation outside Compose can
            // find the dialog body by that id.
            testTagsAsResourceId = true
        }
        .testTag("AlertDialogBody")
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onConfirm
            ) {
                Text(text = stringResource(R.string.lp_cart_change_payment_type_confirm))
            }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(
                onClick = onDismiss
            ) {
                Text(text = stringResource(R.string.lp_cart_change_payment_type_cancel))
            }
        },
        title = {
            Text(text = stringResource(R.string.lp_cart_change_payment_type_title))
        },
        text = {
            Text(text = stringResource(R.string.lp_cart_change_payment_type_description))
        },
        shape = LocalAppShapes.current.dialogShape
    )
}
