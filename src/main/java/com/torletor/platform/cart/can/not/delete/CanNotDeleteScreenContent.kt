/*
 * Compose UI for the can-not-delete dialog: a UIKitTheme wrapper around a Material AlertDialog.
 * The confirm and dismiss buttons invoke the supplied callbacks, and the dialog shape comes from
 * LocalAppShapes.
 */
package com.torletor.platform.cart.can.not.delete

import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.UIKitTheme

@Composable
fun CanNotDeleteScreenContent(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    UIKitTheme(false) {
        CanNotDeleteAlertDialog(
            onDismiss = onDismiss,
            onConfirm = onConfirm
        )
    }
}

/**
 * Reads LocalAppShapes.current, so a caller that skips CanNotDeleteScreenContent gets whatever
 * shapes the enclosing composition provides.
 */
@Composable
fun CanNotDeleteAlertDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Back presses and taps outside the dialog also call onDismiss, just like the dismiss button.
    // UI tests can find the body by its test tag.
    AlertDialog(
        modifier = Modifier.testTag("AlertDialogBody"),
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(
                onClick = onConfirm
            ) {
            }
        },
        dismissButton = {
            TextButton(
                onClick = { onDismiss() },
            ) {
            }
        },
        text = {
        },
        shape = LocalAppShapes.current.dialogShape
    )
}
