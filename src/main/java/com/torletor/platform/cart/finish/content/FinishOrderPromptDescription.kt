/*
 * Shows the finish-order prompt text as plain body text, tagged Description for UI tests.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

/**
 * No RowScope receiver, so this fits a plain composable slot rather than button content.
 */
val finishOrderPromptDescription: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.lp_cart_finish_order_prompt),
        modifier = Modifier.testTag("Description")
    )
}
