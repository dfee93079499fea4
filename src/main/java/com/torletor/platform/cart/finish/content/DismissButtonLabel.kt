/*
 * Renders a dialog's dismiss label from a string resource, tagged "DismissButton" for UI tests;
 * the RowScope receiver means it is called inside a button's row content.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R

@Composable
internal fun RowScope.DismissButtonLabel() {
    Text(
        text = stringResource(R.string.lp_core_cart_android_no),
        modifier = Modifier.testTag("DismissButton")
    )
}
