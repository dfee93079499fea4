/*
 * Shows a confirm-or-cancel alert about leaving the club, only while isVisible is true. The caller
 * owns that flag and the outcome of both callbacks.
 */
package com.lansatec.clubs.barclub.delegates

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppShapes

@Composable
fun LeaveBarClubDialog(
    isVisible: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Returning early drops the dialog from composition entirely.
    if (!isVisible) return
    // Back press, outside tap and the cancel button all route to the same onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onConfirm
            ) {
                // Confirming only calls onConfirm, so the dialog stays shown until the caller
                // clears isVisible.
                Text(
                    text = stringResource(R.string.club_exit_confirm)
                )
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss
            ) {
                Text(
                    text = stringResource(R.string.club_exit_cancel)
                )
            }
        },
        title = {
            Text(
                text = stringResource(R.string.club_exit_dialog_title)
            )
        },
        shape = LocalAppShapes.current.dialogShape
    )
}
