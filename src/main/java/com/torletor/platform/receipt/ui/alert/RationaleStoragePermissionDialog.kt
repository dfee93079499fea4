package com.torletor.platform.receipt.ui.alert

import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

@Composable
internal fun RationaleStoragePermissionDialog(
    onDismissRequest: () -> Unit,
    onConfirmClick: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = storagePermissionRationaleTitle,
        confirmButton = { TextButton(onClick = onConfirmClick, content = storagePermissionAllowText) },
        dismissButton = { TextButton(onClick = onDismissRequest, content = storagePermissionRejectText) },
    )
}
