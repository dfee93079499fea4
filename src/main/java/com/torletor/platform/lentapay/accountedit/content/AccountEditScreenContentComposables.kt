/*
 * Three text slots for the account edit screen, each showing one localized string; the positive
 * and negative labels need a RowScope receiver, while the alert text takes none.
 */
package com.torletor.platform.lentapay.accountedit.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.icemobile.lenta.prod.R

internal val positiveLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.lp_lentapay_positive))
}

internal val negativeLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.lp_lentapay_negative))
}

internal val alertTextLabel = @Composable {
    Text(
        text = stringResource(R.string.lp_lentapay_account_edit_alert_text),
    )
}
