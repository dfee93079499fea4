/*
 * Builds the dialog's dismiss button content in the same way as the confirm label, but with the
 * close string and its own test tag.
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
 * TextButton invokes this inside the dialog's dismissButton slot.
 */
internal fun canNotChangeDismissButtonText(modifier: Modifier): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.lp_cart_close),
        modifier = modifier.testTag("DismissButtonText")
    )
}
