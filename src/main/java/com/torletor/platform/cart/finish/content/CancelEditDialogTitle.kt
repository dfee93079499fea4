/*
 * Shows the cancel-edit dialog title in the kit's H2Medium text style, tagged "Title" so UI tests
 * can locate it.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import com.icemobile.lenta.prod.R
import com.torletor.uikit.components.Texts

@Composable
internal fun CancelEditDialogTitle() {
    Texts.H2Medium(
        text = stringResource(R.string.lp_cart_cancel_edit_dialog_title),
        modifier = Modifier.testTag("Title")
    )
}
