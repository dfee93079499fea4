/*
 * Provides the storage permission dialog's allow label as row-scoped composable content that
 * renders one localized Text.
 */
package com.torletor.platform.receipt.ui.alert

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

val storagePermissionAllowText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.lp_cart_allow))
}
