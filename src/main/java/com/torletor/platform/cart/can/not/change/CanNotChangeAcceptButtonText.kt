/*
 * Builds the dialog's confirm button content as a RowScope lambda showing one localized label.
 */
package com.torletor.platform.cart.can.not.change

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R

/**
 * Returning a lambda fits TextButton's content slot, and the tag is added on top of the caller's
 * modifier.
 */
internal fun canNotChangeAcceptButtonText(modifier: Modifier): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.lp_cart_navigate_to_editing),
        modifier = modifier.testTag("AcceptButtonText")
    )
}
