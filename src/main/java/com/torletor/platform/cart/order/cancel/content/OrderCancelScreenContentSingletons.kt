/*
 * Holds the fixed slot contents for the cancel-order confirmation: a title, a question and yes/no
 * button labels. Each is a Text with its own test tag for UI tests. They are top-level values, so
 * the same lambda instances are reused on every composition.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

/**
 * The RowScope receiver lets these labels be passed to button content slots that lay children out
 * in a row.
 */
internal val acceptButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.lp_core_cart_android_yes),
        modifier = Modifier.testTag("AcceptButton")
    )
}

internal val dismissButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.lp_core_cart_android_no),
        modifier = Modifier.testTag("DismissButton")
    )
}

internal val titleContent: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.lp_cart_cancel_order),
        modifier = Modifier.testTag("Title")
    )
}

internal val descriptionContent: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.lp_cart_order_cancel_confirmation_question),
        modifier = Modifier.testTag("Description")
    )
}
