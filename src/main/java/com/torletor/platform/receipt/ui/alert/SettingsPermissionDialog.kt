package com.torletor.platform.receipt.ui.alert

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

@Composable
internal fun SettingsPermissionDialog(
    onDismissRequest: () -> Unit,
    onConfirmClick: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        text = { Text(text = stringResource(id = R.string.lp_core_error_android_permission_description_settings)) },
        confirmButton = { TextButton(onClick = onConfirmClick, content = storagePermissionPositiveText) },
        dismissButton = { TextButton(onClick = onDismissRequest, content = storagePermissionNegativeText) },
    )
}
