/*
 * Shows a confirmation dialog for leaving the club while isVisible is true. Confirm calls
 * onConfirm, and both the cancel button and dismissing outside call onDismiss.
 */
package com.lansatec.clubs.zooclub.content

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import com.torletor.uikit.LocalAppShapes

@Composable
internal fun LeaveZooClubDialog(isVisible: Boolean, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Visibility is controlled only by the caller, and neither button changes isVisible, so the
    // callbacks must update it to close the dialog.
    if (isVisible.not()) return
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {
            Text(text = "Хотите покинуть клуб PRO зоомага?")
        },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(text = "Покинуть")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(text = "Отмена")
            }
        },
        shape = LocalAppShapes.current.dialogShape,
    )
}
