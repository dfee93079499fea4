/*
 * Provides the storage permission dialog's negative label as row-scoped composable content that
 * renders one localized Text.
 */
package com.torletor.platform.receipt.ui.alert

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

val storagePermissionNegativeText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.lp_cart_storage_permission_dialog_negative))
}
