/*
 * Provides the storage permission rationale dialog's title as composable content with no row
 * receiver, rendering one localized Text.
 */
package com.torletor.platform.receipt.ui.alert

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

val storagePermissionRationaleTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.lp_cart_storage_permission_rationale_dialog_title)
    )
}
